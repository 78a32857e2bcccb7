/*
 * Passes Checks.checkState whether the current thread is the main looper's thread, along with the
 * message for the failing case.
 */
package unnamed;

import android.os.Looper;

/** Main-thread check of the camera code. */
public final class ThreadChecks {
  private ThreadChecks() {}

  public static void checkMainThread() {
    Checks.checkState("Not in application's main thread", Looper.getMainLooper().isCurrentThread());
  }
}
