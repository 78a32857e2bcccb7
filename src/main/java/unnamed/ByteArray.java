package unnamed;

/** Immutable key bytes. */
public final class ByteArray {
  public final byte[] bytes;

  private ByteArray(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ByteArray copyOf(byte[] data) {
    return new ByteArray(data.clone());
  }
}
