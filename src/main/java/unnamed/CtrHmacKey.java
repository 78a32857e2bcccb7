/*
 * Immutable holder of everything an AES-CTR-HMAC key needs; the constructor stores its arguments
 * as given and checks nothing.
 */
package unnamed;

/** An AES-CTR-HMAC AEAD key: its parameters, key bytes, ID requirement and output prefix. */
public final class CtrHmacKey {
  public final CtrHmacParameters parameters;
  public final TaggedAdapter aesKeyBytes;
  public final TaggedAdapter hmacKeyBytes;
  /**
   * Boxed, so it can be null.
   */
  public final Integer idRequirement;
  /**
   * Stored as passed; nothing here derives it from the variant or the ID requirement.
   */
  public final ByteArray outputPrefix;

  public CtrHmacKey(CtrHmacParameters parameters, TaggedAdapter aesKeyBytes, TaggedAdapter hmacKeyBytes,
      Integer idRequirement, ByteArray outputPrefix) {
    this.parameters = parameters;
    this.aesKeyBytes = aesKeyBytes;
    this.hmacKeyBytes = hmacKeyBytes;
    this.idRequirement = idRequirement;
    this.outputPrefix = outputPrefix;
  }
}
