/*
 * Creates an engine for the fragment when it attaches and, when the activity is a HostActivity,
 * lets the activity configure it, which registers plugins. Each call first checks that the
 * delegate still has its host.
 */
package unnamed;

import android.app.Activity;

/** The Flutter fragment's delegate: it makes the engine and hands it to the host activity. */
public final class HostDelegate {
  public EmbeddedFragment host;
  public EngineHandle engine;
  /** True only when the host activity supplied the engine; this host never does. */
  public boolean engineFromHost;

  public HostDelegate(EmbeddedFragment host) {
    this.host = host;
  }

  public void onAttach(Activity activity) {
    // With a null host, StateErrors.raise is called before any engine is made.
    ensureAlive();
    engine = new EngineHandle(activity);
    if (activity instanceof HostActivity) {
      ((HostActivity) activity).configureFlutterEngine(engine);
    }
  }

  public void ensureAlive() {
    if (host == null) {
      StateErrors.raise("Cannot execute method on a destroyed FlutterActivityAndFragmentDelegate.");
    }
  }
}
