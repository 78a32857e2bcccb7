/*
 * Immutable request data set once in the constructor, with params kept as undecoded bytes for the
 * receiver to decode.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Dart's request for a platform view: id, type, layout direction and encoded params (or null). */
public class ViewCreationRequest {
  public final int viewId;
  public final String viewType;
  public final int direction;
  public final ByteBuffer params;

  public ViewCreationRequest(int viewId, String viewType, int direction, ByteBuffer params) {
    this.viewId = viewId;
    this.viewType = viewType;
    this.direction = direction;
    this.params = params;
  }
}
