/*
 * Tests the fragment bookkeeping kept by a FragmentRegistry's store. It covers added fragments,
 * active states and the retained map, recursive lookup through child managers, and saved state
 * bundles. It also covers how transactions wait for pending actions and behave once state has been
 * saved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentStoreTest {
  @Test
  public void addedAndActiveBookkeeping() {
    MultiStateHolder store = new FragmentRegistry(null).store;
    HostedFragment fragment = new HostedFragment();
    // With nothing added, the shared empty list itself is returned.
    assertSame(Collections.EMPTY_LIST, store.getAddedFragments());
    store.addFragment(fragment);
    assertTrue(fragment.added);
    // Adding a fragment that is already added throws.
    assertThrows(IllegalStateException.class, () -> store.addFragment(fragment));
    assertEquals(Arrays.asList(fragment), store.getAddedFragments());

    FragmentState state = new FragmentState(fragment);
    store.addActiveFragment(state);
    // A second state for the same fragment does not replace the first.
    store.addActiveFragment(new FragmentState(fragment));
    assertSame(state, store.getActiveStates().get(0));
    fragment.retainInstance = true;
    ((RetainedState) store.quaternary).retained.put(fragment.who, fragment);
    // Removing a state other than the stored one leaves the fragment findable.
    store.removeActiveFragment(new FragmentState(fragment));
    assertSame(fragment, store.findActiveFragment(fragment.who));
    // Removing the stored state also drops the retained entry.
    store.removeActiveFragment(state);
    assertTrue(((RetainedState) store.quaternary).retained.isEmpty());
    assertNull(store.findActiveFragment(fragment.who));
    // The active list keeps a null slot for the removed fragment, while the state list is emptied.
    assertEquals(Arrays.asList((Object) null), store.getActiveFragments());
    assertTrue(store.getActiveStates().isEmpty());
  }

  @Test
  public void recursiveFindAndSavedState() {
    MultiStateHolder store = new FragmentRegistry(null).store;
    HostedFragment parent = new HostedFragment();
    HostedFragment child = new HostedFragment();
    store.addActiveFragment(new FragmentState(parent));
    parent.childManager.store.addActiveFragment(new FragmentState(child));
    // Lookup descends into each fragment's child manager, so the child is found from the parent's
    // store.
    assertSame(child, store.findFragmentRecursive(child.who));
    assertSame(parent, store.findFragmentRecursive(parent.who));
    assertNull(store.findFragmentRecursive("nobody"));

    Bundle bundle = new Bundle();
    // putSavedState returns the previous bundle, and null removes the entry: first null, then the
    // bundle, then null again.
    assertNull(store.putSavedState("w", bundle));
    assertSame(bundle, store.putSavedState("w", null));
    assertNull(store.putSavedState("w", null));
  }

  @Test
  public void transactionsWaitAndRefuseAfterStateSaved() {
    FragmentRegistry manager = new FragmentRegistry(null);
    HostedFragment fragment = new HostedFragment();
    new TransactionRecord(manager).add(0, fragment, "t").commit(false);
    assertNull(manager.findFragmentByTag("t"));
    // A non-immediate commit only takes effect once pending actions run.
    manager.runPendingActions(false);
    assertSame(fragment, manager.findFragmentByTag("t"));
    manager.stateSaved = true;
    // After state is saved a normal commit throws, while one that allows state loss is accepted
    // and applied by flushPostponed.
    assertThrows(IllegalStateException.class, () -> new TransactionRecord(manager).add(0, new HostedFragment(), "u").commit(false));
    new TransactionRecord(manager).add(0, new HostedFragment(), "u").commit(true);
    manager.flushPostponed();
    assertFalse(manager.findFragmentByTag("u") == null);
  }
}
