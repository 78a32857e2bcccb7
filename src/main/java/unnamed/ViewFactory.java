package unnamed;

/** Makes the platform views of one view type from their creation params, decoded with codec. */
public abstract class ViewFactory {
  public final PayloadCodec codec;

  public ViewFactory(PayloadCodec codec) {
    this.codec = codec;
  }

  public abstract PlatformViewHandle create(Object args);
}
