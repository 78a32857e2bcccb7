package unnamed;

import android.util.Size;
import android.view.Surface;

/** A reader's surface as a capture input, with its size and format. */
public final class CaptureSurface extends DeferredSurface {
  public final Surface surface;
  public final Size size;
  public final int format;

  public CaptureSurface(Surface surface, Size size, int format) {
    this.surface = surface;
    this.size = size;
    this.format = format;
  }
}
