/*
 * Enum singleton whose wrap adds no stage: the stream passed in comes back as it was.
 */
package unnamed;

/** The child that leaves a stream as it is. */
public enum EmptyChild implements StreamTransformer {
  INSTANCE;

  @Override
  public StreamSource wrap(Stream input) {
    return input;
  }
}
