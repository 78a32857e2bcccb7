package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The camera code's executors. */
public final class CameraExecutors {
  private static final IoExecutor IO = new IoExecutor();

  private CameraExecutors() {}

  public static IoExecutor ioExecutor() {
    return IO;
  }

  public static Executor mainThreadExecutor() {
    return new Handler(Looper.getMainLooper())::post;
  }
}
