/*
 * Immutable bundle of HMAC settings: key and tag sizes, output-prefix variant and hash type, all
 * set once in the constructor.
 */
package unnamed;

/** HMAC parameters: key and tag size in bytes, variant and hash type. */
public final class MacParameters {
  public final int keySize;
  public final int tagSize;
  public final MacVariant variant;
  public final TinkConstants hashType;

  public MacParameters(int keySize, int tagSize, MacVariant variant, TinkConstants hashType) {
    this.keySize = keySize;
    this.tagSize = tagSize;
    this.variant = variant;
    this.hashType = hashType;
  }
}
