/*
 * Collects adds, hands itself to the manager on commit, and applies every add when run is called.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** A fragment transaction: its adds run when the manager runs its pending actions. */
public final class TransactionRecord implements Runnable {
  public final FragmentRegistry manager;
  /**
   * Each entry is {containerId, fragment, tag}, and run reads the entries back by those indexes.
   */
  private final ArrayList<Object[]> adds = new ArrayList<>();
  private boolean committed;

  public TransactionRecord(FragmentRegistry manager) {
    this.manager = manager;
  }

  /** A container id of 0 adds a fragment without a view in the host. */
  public TransactionRecord add(int containerId, HostedFragment fragment, String tag) {
    adds.add(new Object[] {containerId, fragment, tag});
    return this;
  }

  public void commit(boolean allowStateLoss) {
    // committed is set before enqueue, so a second commit is rejected by the state check and the
    // record is never enqueued twice.
    Checks.checkState("commit already called", !committed);
    committed = true;
    manager.enqueue(this, allowStateLoss);
  }

  /** Makes each fragment active and added, attaches it to the host and creates its view. */
  @Override
  public void run() {
    for (Object[] add : adds) {
      HostedFragment fragment = (HostedFragment) add[1];
      fragment.tag = (String) add[2];
      // Registering in the store comes before onAttach, so the fragment is already active and
      // added when its callbacks run.
      manager.store.addActiveFragment(new FragmentState(fragment));
      manager.store.addFragment(fragment);
      fragment.onAttach(manager.host);
      View view = fragment.onCreateView(manager.host);
      int containerId = (Integer) add[0];
      // A view is placed only when one was created and a non-zero container id was given; that id
      // must find a ViewGroup, or the cast fails.
      if (view != null && containerId != 0) {
        ((ViewGroup) manager.host.findViewById(containerId)).addView(view);
      }
    }
  }
}
