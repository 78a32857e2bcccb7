/*
 * Queues fragment actions and runs them later. enqueue adds to a locked list, checking saved state
 * unless loss is allowed; runPendingActions runs a snapshot of the queue; flushPostponed repeats
 * that until actions stop queueing more. findFragmentByTag looks through the store's added and
 * then its active fragments.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's fragment manager. Its fragments live in the store (added list, active map, saved
 * states, retained state); committed transactions wait as pending actions.
 */
public final class FragmentRegistry {
  public final MultiStateHolder store = new MultiStateHolder(0);
  public Activity host;
  public boolean stateSaved;
  private final ArrayList<Runnable> pending = new ArrayList<>();

  public FragmentRegistry(Activity host) {
    this.host = host;
    // The store's quaternary slot holds the retained state from construction onwards.
    store.quaternary = new RetainedState();
  }

  public static boolean isLoggable(int level) {
    return Log.isLoggable("FragmentManager", level);
  }

  public boolean isStateSaved() {
    return stateSaved;
  }

  public void enqueue(Runnable action, boolean allowStateLoss) {
    // stateSaved is read without the lock.
    if (!allowStateLoss && stateSaved) {
      StateErrors.raise("Can not perform this action after onSaveInstanceState");
    }
    // enqueue and the snapshot lock the same list, so no action is lost between copying and
    // clearing.
    synchronized (pending) {
      pending.add(action);
    }
  }

  /** Runs the actions queued so far; those that they queue wait for flushPostponed. */
  public void runPendingActions(boolean allowStateLoss) {
    if (!allowStateLoss && stateSaved) {
      StateErrors.raise("Can not perform this action after onSaveInstanceState");
    }
    ArrayList<Runnable> actions;
    synchronized (pending) {
      // Actions run from a copy, outside the lock, so an action may enqueue without disturbing the
      // iteration; whatever it adds waits for the next pass.
      actions = new ArrayList<>(pending);
      pending.clear();
    }
    for (Runnable action : actions) {
      // If an action throws, the rest of the snapshot does not run; it has already left the queue.
      action.run();
    }
  }

  /** Runs the actions that running ones queued, until none is left. */
  public void flushPostponed() {
    // The loop ends only once the queue is empty, so actions that always enqueue more keep it
    // running.
    while (true) {
      synchronized (pending) {
        if (pending.isEmpty()) {
          return;
        }
      }
      // Passes true, so saved state does not stop these runs.
      runPendingActions(true);
    }
  }

  public void finishPendingWork() {
    // Both steps pass allowStateLoss as true, so this work runs even after state is saved.
    runPendingActions(true);
    flushPostponed();
  }

  /** Looks in the added fragments, newest first, then in the active ones. */
  public HostedFragment findFragmentByTag(String tag) {
    List added = store.getAddedFragments();
    // Scanning from the end makes the latest added match win; with fragments tagged "a" at indices
    // 0 and 2, index 2 is returned.
    for (int i = added.size() - 1; i >= 0; i--) {
      HostedFragment fragment = (HostedFragment) added.get(i);
      // tag must not be null, because equals is called on it.
      if (tag.equals(fragment.tag)) {
        return fragment;
      }
    }
    for (Object fragment : store.getActiveFragments()) {
      // Null slots in the active list are skipped.
      if (fragment != null && tag.equals(((HostedFragment) fragment).tag)) {
        return (HostedFragment) fragment;
      }
    }
    return null;
  }
}
