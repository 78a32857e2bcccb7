/*
 * An image reader that also collects capture results: captureCallback appends each result it is
 * given to results in arrival order, and nothing here removes them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A platform reader whose capture callback keeps the capture results of its images. */
public final class MetadataReader extends PlatformReader implements ReaderProxy {
  public final List<Object> results = new ArrayList<>();
  public final Consumer<Object> captureCallback = results::add;

  public MetadataReader(int width, int height, int format, int maxImages) {
    super(width, height, format, maxImages);
  }
}
