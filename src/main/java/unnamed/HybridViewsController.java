/*
 * Keeps hybrid-composition platform views by id and acts on them: resizing, clearing focus,
 * dispatching touch events and forgetting them. Every action looks the view up through getView, so
 * the id must already be registered in views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

/** Holds the hybrid-composition platform views by id; it is its own channel handler (handler, controller). */
public class HybridViewsController {
  public final MapHolder factories = new MapHolder(new HashMap<>());
  public final HashMap<Integer, PlatformViewHandle> views = new HashMap<>();
  /** Keeps the attached accessibility bridge in a. */
  public final io.flutter.view.e accessibilityHolder = new io.flutter.view.e();
  public FlutterJNI flutterJNI;
  /**
   * handler and controller both refer to this instance, so callers reaching it through either name
   * share one views map.
   */
  public final HybridViewsController handler = this;
  public final Object controller = this;

  public View getView(int viewId) {
    PlatformViewHandle view = views.get(viewId);
    // An unknown id, or a handle whose view is null, gives null.
    return view == null ? null : view.getView();
  }

  /** Gives the view a size of size by size pixels. */
  public void resize(int viewId, int size) {
    getView(viewId).setLayoutParams(new ViewGroup.LayoutParams(size, size));
  }

  public void clear(int viewId) {
    getView(viewId).clearFocus();
  }

  public void dispose(int viewId) {
    // Only drops the id from the map; the view itself is not detached or released here.
    views.remove(viewId);
  }

  public void handleEvent(ViewTouchEvent event) {
    getView(event.viewId).dispatchTouchEvent(event.motion);
  }

  public void detachAccessibility() {
    accessibilityHolder.a = null;
  }
}
