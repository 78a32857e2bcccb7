/*
 * Anything an observer can subscribe to; Stream extends it and StreamTransformer.wrap returns one.
 */
package unnamed;

public interface StreamSource {
  void subscribe(StreamObserver observer);
}
