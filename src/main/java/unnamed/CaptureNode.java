package unnamed;

import android.media.Image;

/** Kind 11: takes its input and readers once and keeps the latest image they deliver. */
public final class CaptureNode {
  public final int kind;
  public Object input;
  public Object imageReader;
  public Object secondaryImageReader;
  public Image image;

  public CaptureNode(int kind) {
    this.kind = kind;
  }
}
