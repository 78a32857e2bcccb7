/*
 * Static helper that turns a Context into an executor for its main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.util.concurrent.Executor;

/** Executors of a context. */
public final class ContextExecutors {
  private ContextExecutors() {}

  /** Runs tasks on the context's main thread. */
  public static Executor mainExecutor(Context context) {
    // From API 28 the context's own main executor is used; earlier, each task is posted to a
    // Handler on the main looper.
    return Build.VERSION.SDK_INT >= 28 ? context.getMainExecutor() : new Handler(context.getMainLooper())::post;
  }
}
