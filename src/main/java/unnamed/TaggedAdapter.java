package unnamed;

/**
 * Folded adapter. Its value is a Tink key's bytes (a ByteArray), a platform reader that kind 15
 * wraps as a ReaderProxy, or the node that a stream child (kinds 22, 23) stands for.
 */
public final class TaggedAdapter implements ReaderProxy, StreamTransformer {
  public final int kind;
  public final Object value;

  public TaggedAdapter(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }

  // CAMERA AREA: kind 15 hands the ReaderProxy calls to its PlatformReader.
  @Override
  public android.view.Surface getSurface() {
    return ((PlatformReader) value).getSurface();
  }

  @Override
  public void setListener(ReaderListener listener, java.util.concurrent.Executor executor) {
    ((PlatformReader) value).setListener(listener, executor);
  }

  @Override
  public void close() {
    ((PlatformReader) value).close();
  }

  // STREAMS AREA: kind 22 hands the input to its node's wrap; kind 23 subscribes to it ten seconds
  // late on its holder's scheduler.
  @Override
  public StreamSource wrap(Stream input) {
    if (kind == 22) return ((StreamTransformer) value).wrap(input);
    TaskScheduler scheduler = (TaskScheduler) ((MultiStateHolder) value).primary;
    return o -> scheduler.schedule(() -> input.subscribe(o), 10, java.util.concurrent.TimeUnit.SECONDS);
  }
}
