package unnamed;

/** The source's values, each mapped by the mapper (a kind-18 observer). */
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
    source.subscribe(new TaggedHolder(observer, mapper, 18, false));
  }
}
