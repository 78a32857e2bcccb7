package unnamed;

import android.util.Log;

import java.util.List;

/** The fragment manager's start of a back gesture: the newest added fragment is the one back would take. */
public final class BackStartOp implements Runnable {
  public final FragmentRegistry manager;
  public HostedFragment leaving;

  public BackStartOp(FragmentRegistry manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    List added = manager.store.getAddedFragments();
    if (added.isEmpty()) {
      Log.i("FragmentManager", "Ignoring call to start back with no fragments");
      return;
    }
    leaving = (HostedFragment) added.get(added.size() - 1);
  }
}
