package unnamed;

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

  /** Subscribes each value's stream with a kind-17 observer that passes values and errors on. */
  static StreamObserver flattening(StreamObserver observer) {
    return new StreamObserver() {
      @Override
      public void onSubscribe(SubscriptionHandle handle) {
        observer.onSubscribe(handle);
      }

      @Override
      public void onValue(Object value) {
        ((StreamSource) value).subscribe(new TaggedHolder(new HandleContainer(), observer, 17, false));
      }

      @Override
      public void onError(Throwable error) {
        observer.onError(error);
      }
    };
  }
}
