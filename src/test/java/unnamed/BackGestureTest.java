/*
 * Checks predictive back handling at two levels. The first test launches MainActivity with back
 * callbacks enabled, takes the top OnBackAnimationCallback and verifies that a gesture start
 * becomes a startBackGesture call on flutter/backgesture. The second builds a MultiStateHolder
 * around a BackDispatcher directly. It checks duplicate registration and the allowed priority
 * range. It also checks that a gesture start first drains a FragmentRegistry's pending work, then
 * queues a BackStartOp that publishes progress.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import com.example.tp_wallet.MainActivity;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackGestureTest {
  @Test
  public void gestureStartReachesEngine() {
    // The app opts in to predictive back, as android:enableOnBackInvokedCallback would.
    RuntimeEnvironment.getApplication().getApplicationInfo().setEnableOnBackInvokedCallback(true);
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    OnBackAnimationCallback callback = (OnBackAnimationCallback)
        a.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback();
    // 12.5, 40.5 and 0.25 are exact in float, so they arrive as equal doubles on the Dart side.
    callback.onBackStarted(new BackEvent(12.5f, 40.5f, 0.25f, BackEvent.EDGE_RIGHT));
    List<Object[]> sent = ((EngineMessenger) a.flutterFragment.delegate.engine.executor.messenger).jni.messagesToDart;
    Object[] message = sent.get(sent.size() - 1);
    assertEquals("flutter/backgesture", message[0]);
    Object[] call = TextInputCodec.INSTANCE.decodeMethodCall((ByteBuffer) message[1]);
    assertEquals("startBackGesture", call[0]);
    Map args = (Map) call[1];
    assertEquals(Arrays.asList(12.5, 40.5), args.get("touchOffset"));
    assertEquals(0.25, args.get("progress"));
    assertEquals(BackEvent.EDGE_RIGHT, args.get("swipeEdge"));
    callback.onBackCancelled();
    callback.onBackStarted(new BackEvent(1f, 2f, 0f, BackEvent.EDGE_LEFT));
    // Across the cancel and the second start, exactly one more message follows the first start.
    assertEquals(2, sent.size() - sent.indexOf(message));
  }

  @Test
  public void registrationAndStartRules() {
    MultiStateHolder holder = new MultiStateHolder(new CallbackOwner() {});
    BackDispatcher dispatcher = (BackDispatcher) holder.secondary;
    FragmentRegistry manager = new FragmentRegistry(null);
    BackListener managerListener = new BackListener(2, manager);
    BackListener overlay = new BackListener(1, null);
    holder.register(managerListener);
    holder.register(managerListener);
    // Registering the same listener again, by either method and with either priority, adds no
    // entry.
    holder.registerWithPriority(managerListener, 0);
    holder.registerWithPriority(overlay, 0);
    // Two entries remain: one for managerListener and one for overlay.
    assertEquals(2, dispatcher.entries.size());
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
        () -> holder.registerWithPriority(new BackListener(1, null), 2));
    // A rejected priority leaves the entry list untouched.
    assertEquals("Unsupported priority value: 2", e.getMessage());
    assertEquals(2, dispatcher.entries.size());

    // The fragment-manager path: pending work runs first, then a back-start op is queued.
    HostedFragment fragment = new HostedFragment();
    manager.store.addFragment(fragment);
    boolean[] earlier = {false};
    manager.enqueue(() -> earlier[0] = true, false);
    BackProgress progress = new BackProgress(1, 2, 0.5f, BackEvent.EDGE_LEFT);
    holder.handleBackStarted(overlay, progress);
    assertTrue(earlier[0]);
    // The dispatcher picks the entry to activate itself; here that is managerListener even though
    // overlay was passed.
    assertSame(managerListener, dispatcher.activeEntry.listener);
    // The pending list is read by reflection to reach the op queued by the start.
    List pending = ReflectionHelpers.getField(manager, "pending");
    BackStartOp op = (BackStartOp) pending.get(0);
    op.run();
    // Running the op records the added fragment as the one leaving.
    assertSame(fragment, op.leaving);
    ProgressEvent published = (ProgressEvent) dispatcher.progress.value;
    assertSame(progress, published.progress);

    // While that gesture (priority -1) is active, another start is ignored.
    holder.handleBackStarted(overlay, new BackProgress(0, 0, 0, 0));
    // The progress value is still the same object, so the second start published nothing.
    assertSame(published, dispatcher.progress.value);
  }
}
