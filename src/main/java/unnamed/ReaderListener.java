/*
 * Keeps only the newest image on each node: every callback takes the reader's latest image and
 * closes the one the node held before.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;

/** Hands a reader's latest image to its capture node, closing the node's previous one. */
public final class ReaderListener {
  public final CaptureNode node;

  public ReaderListener(CaptureNode node) {
    this.node = node;
  }

  public void onImageAvailable(ImageReader reader) {
    Image image = reader.acquireLatestImage();
    // acquireLatestImage gives null when no new image is queued, and the node then keeps its
    // current image.
    if (image == null) return;
    if (node.image != null) node.image.close();
    node.image = image;
  }

  public static void failUnsupported() {
    throw new UnsupportedOperationException("An image reader provider is not supported");
  }
}
