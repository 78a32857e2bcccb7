/*
 * Gives access to the view that a platform-view factory built.
 */
package unnamed;

import android.view.View;

/** A platform view made by a factory. */
public interface PlatformViewHandle {
  View getView();
}
