/*
 * Lookups the accessibility bridge makes on platform views by id, plus setting the bridge's
 * listener and resetting the views.
 */
package unnamed;

import android.view.View;
import io.flutter.view.e;

/** What the accessibility bridge asks of the platform views. */
public interface PlatformViewsAccessibility {
  View findView(int viewId);

  boolean isViewDisposed(int viewId);

  void setViewListener(e bridge);

  void resetViews();
}
