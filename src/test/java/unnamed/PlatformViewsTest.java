/*
 * Exercises a dispatcher that splits platform-view work between a hybrid controller and an older
 * engine path. Views made through a factory registered on the hybrid controller are served there,
 * and every other id is forwarded to the older path's object, which logs each call it gets. The
 * first test drives both kinds of id through the same calls, then attaches and resets an
 * accessibility bridge on both sides; the second checks the two ways creation can fail.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.MotionEvent;
import android.view.View;
import io.flutter.plugin.platform.c;
import io.flutter.view.e;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformViewsTest {
  final c legacy = new c();
  final HybridViewsController hybrid = new HybridViewsController();
  final TaggedHolder views = new TaggedHolder(legacy, hybrid, 0, false);
  final Context app = RuntimeEnvironment.getApplication();
  final View view = new View(app);
  final Object[] args = {"unset"};

  /**
   * Installs a factory for the type that records the decoded creation parameters in args[0] and
   * returns a handle yielding made, which may be null.
   */
  void register(String type, View made) {
    hybrid.factories.entries.put(type, new ViewFactory(TextInputCodec.INSTANCE) {
      @Override
      public PlatformViewHandle create(Object params) {
        args[0] = params;
        return () -> made;
      }
    });
  }

  @Test
  public void routesHybridIdsThereOthersToOlderPath() {
    // Android resolves layout direction to left-to-right unless the app declares RTL support, so
    // without this flag the direction 1 requested below would read back as left-to-right.
    app.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
    register("map", view);
    views.createPlatformView(new ViewCreationRequest(1, "map", 1, TextInputCodec.INSTANCE.encode(Map.of("zoom", 3))));
    assertEquals(Map.of("zoom", 3), args[0]);
    assertEquals(1, view.getLayoutDirection());
    MotionEvent[] touched = new MotionEvent[1];
    view.setOnTouchListener((v, m) -> (touched[0] = m) != null);
    MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
    View other = new View(app);
    legacy.views.put(2, other);

    // Id 1 belongs to the hybrid side and id 2 only to the older path's view map, so running
    // identical calls on both shows where each one is routed.
    for (int id = 1; id <= 2; id++) {
      views.onSizeChanged(id, 40);
      views.onScrollEvent(id, 1, 2);
      views.clearView(id);
      views.forwardViewEvent(new ViewEventRequest(id), null);
      views.handleViewEvent(new ViewTouchEvent(id, down));
      assertFalse(views.isViewDisposed(id));
      assertSame(id == 1 ? view : other, views.findView(id));
      views.disposeView(id);
      assertTrue(views.isViewDisposed(id));
      assertNull(views.findView(id));
    }
    // The size and touch calls for id 1 reached the hybrid view itself: its layout height became
    // 40 and its touch listener saw the same event object.
    assertEquals(40, view.getLayoutParams().height);
    assertSame(down, touched[0]);
    // Only id-2 calls appear, in loop order, so nothing for id 1 reached the older path; its
    // dispose entry also removed id 2 from the view map, which is what made isViewDisposed(2)
    // true.
    assertEquals(List.of("size 2 40", "offset 2 1.0 2.0", "clear 2", "event 2", "touch 2", "dispose 2"),
        legacy.calls);

    e bridge = new e();
    views.setViewListener(bridge);
    // Attaching the bridge sets it on both sides, and resetViews clears it on both.
    assertSame(bridge, legacy.b0.a);
    assertSame(bridge, hybrid.accessibilityHolder.a);
    views.resetViews();
    assertNull(legacy.b0.a);
    assertNull(hybrid.accessibilityHolder.a);
  }

  @Test
  public void unregisteredTypeOrViewlessFactoryFails() {
    register("none", null);
    assertEquals("Trying to create a platform view of unregistered type: web", assertThrows(
        IllegalArgumentException.class, () -> views.createPlatformView(new ViewCreationRequest(3, "web", 0, null)))
        .getMessage());
    assertThrows(IllegalStateException.class, () -> views.createPlatformView(new ViewCreationRequest(3, "none", 0, null)));
    // args[0] began as "unset"; the unregistered type never reached a factory, while the "none"
    // factory ran with null decoded parameters before its missing view was rejected, leaving null.
    assertNull(args[0]);
  }
}
