/*
 * Works out the preview size on the first call and caches it under the lock, so later calls return
 * that first result even if displaySize changes.
 */
package unnamed;

import android.util.Size;

/** The preview size: the display size, capped at 1080p. */
public class SizeTracker {
  public final Object lock = new Object();
  public Size displaySize, cachedSize;

  public SizeTracker(Size displaySize) {
    this.displaySize = displaySize;
  }

  public Size computeSize() {
    // Compares pixel areas: a 2560x1440 display has 3,686,400 pixels, which exceeds 2,073,600, so
    // it gives 1920x1080, while 1280x720 is returned unchanged.
    return CombinationResolver.area(displaySize) > 1920 * 1080 ? new Size(1920, 1080) : displaySize;
  }

  public Size getPreviewSize() {
    synchronized (lock) {
      if (cachedSize == null) cachedSize = computeSize();
      return cachedSize;
    }
  }
}
