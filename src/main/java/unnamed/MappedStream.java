/*
 * Builds a stream that subscribes to its source through a kind-18 TaggedHolder carrying the
 * mapper. In kind 2 the downstream observer is first wrapped by flattening, so each mapped value,
 * a StreamSource, is subscribed in turn. The wrapper keeps one HandleContainer per inner stream; a
 * downstream cancel or an outer error cancels every inner one, and the cancel also stops the
 * source.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The source's values, each mapped by the mapper (a kind-18 observer). Kind 2 flattens: each mapped
 * value is a stream that is subscribed, and its values and errors go on to the observer.
 */
public final class MappedStream implements Stream {
  public final Stream source;
  public final ValueMapper mapper;
  public final int kind;

  public MappedStream(Stream source, ValueMapper mapper, int kind) {
    this.source = source;
    this.mapper = mapper;
    this.kind = kind;
  }

  @Override
  public void subscribe(StreamObserver observer) {
    source.subscribe(new TaggedHolder(kind == 2 ? flattening(observer) : observer, mapper, 18, false));
  }

  /**
   * Subscribes each value's stream with a kind-17 observer that passes values and errors on; a cancel or an error
   * cancels those streams too.
   */
  static StreamObserver flattening(StreamObserver observer) {
    // Copy-on-write, so cancelInner can iterate while onValue adds containers without a
    // ConcurrentModificationException.
    List<HandleContainer> inner = new CopyOnWriteArrayList<>();
    // A cancelled container keeps a no-op handle, so a stream that subscribes later is cancelled by setOnce.
    SubscriptionHandle cancelInner = () -> inner.forEach(c -> {
      SubscriptionHandle h = c.getAndSet(() -> {});
      if (h != null) h.cancel();
    });
    return new StreamObserver() {
      @Override
      public void onSubscribe(SubscriptionHandle handle) {
        observer.onSubscribe(() -> {
          // The source handle is cancelled before the inner streams.
          handle.cancel();
          cancelInner.cancel();
        });
      }

      @Override
      public void onValue(Object value) {
        HandleContainer container = new HandleContainer();
        inner.add(container);
        ((StreamSource) value).subscribe(new TaggedHolder(container, observer, 17, false));
      }

      @Override
      public void onError(Throwable error) {
        cancelInner.cancel();
        observer.onError(error);
      }
    };
  }
}
