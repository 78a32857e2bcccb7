/*
 * Converts a Rect into a Size of the same width and height.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class RectSizes {
  private RectSizes() {}

  public static Size toSize(Rect rect) {
    return new Size(rect.width(), rect.height());
  }
}
