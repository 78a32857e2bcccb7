/*
 * Tracks retained fragments keyed by their who string.
 */
package unnamed;

import android.util.Log;

import java.util.HashMap;

/** The fragments kept across configuration changes, by who. */
public final class RetainedState {
  public final HashMap<String, HostedFragment> retained = new HashMap<>();

  public void removeRetained(HostedFragment fragment) {
    // Logs only when an entry was actually removed and verbose logging is enabled.
    if (retained.remove(fragment.who) != null && FragmentRegistry.isLoggable(Log.VERBOSE)) {
      Log.v("FragmentManager", "Updating retained Fragments: Removed " + fragment);
    }
  }
}
