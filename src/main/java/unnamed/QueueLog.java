/*
 * Logs a queue operation's failure, with its throwable, under the QueueOperation tag.
 */
package unnamed;

import android.util.Log;

public final class QueueLog {
  private QueueLog() {}

  public static void logError(Throwable error, String message) {
    Log.e("QueueOperation", message, error);
  }
}
