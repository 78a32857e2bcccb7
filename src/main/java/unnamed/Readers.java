/*
 * Creates a PlatformReader with the given width, height, image format and maximum image count.
 */
package unnamed;

/** Makes platform readers. */
public final class Readers {
  private Readers() {}

  public static PlatformReader create(int width, int height, int format, int maxImages) {
    return new PlatformReader(width, height, format, maxImages);
  }
}
