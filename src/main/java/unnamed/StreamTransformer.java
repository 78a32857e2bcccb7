/*
 * Turns one Stream into another subscribable source.
 */
package unnamed;

public interface StreamTransformer {
  StreamSource wrap(Stream input);
}
