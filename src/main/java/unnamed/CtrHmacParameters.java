/*
 * Immutable holder; the key sizes are stored without a range check, and variant selects the kind
 * of output prefix.
 */
package unnamed;

/** AES-CTR-HMAC AEAD parameters: key sizes in bytes and the output-prefix variant. */
public final class CtrHmacParameters {
  public final int aesKeySize;
  public final int hmacKeySize;
  public final TinkConstants variant;

  public CtrHmacParameters(int aesKeySize, int hmacKeySize, TinkConstants variant) {
    this.aesKeySize = aesKeySize;
    this.hmacKeySize = hmacKeySize;
    this.variant = variant;
  }
}
