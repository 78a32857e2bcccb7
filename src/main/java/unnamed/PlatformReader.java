/*
 * Wraps an ImageReader made at construction with the given size, format and image count. The
 * surface goes to the producer, setListener moves each image-available callback onto the caller's
 * executor, and close releases the reader.
 */
package unnamed;

import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

/** The platform's image reader. */
public class PlatformReader {
  public final ImageReader reader;

  public PlatformReader(int width, int height, int format, int maxImages) {
    reader = ImageReader.newInstance(width, height, format, maxImages);
  }

  public Surface getSurface() {
    return reader.getSurface();
  }

  /** The reader calls back on this thread's looper; the listener runs on the executor. */
  public void setListener(ReaderListener listener, Executor executor) {
    reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(r)), null);
  }

  public void close() {
    reader.close();
  }
}
