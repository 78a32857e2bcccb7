/*
 * Immutable outcome of a surface request: its result code and the surface it concerned.
 */
package unnamed;

import android.view.Surface;

/** How a requested surface ended: code 0 used, 1 request cancelled. */
public final class SurfaceResult {
  public final int code;
  public final Surface surface;

  public SurfaceResult(int code, Surface surface) {
    this.code = code;
    this.surface = surface;
  }
}
