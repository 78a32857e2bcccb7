/*
 * The surface, listener and close calls that a capture node needs from an image reader.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/** An image reader as a capture node uses it. */
public interface ReaderProxy {
  Surface getSurface();

  void setListener(ReaderListener listener, Executor executor);

  void close();
}
