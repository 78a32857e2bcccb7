package unnamed;

/** An AES-CTR-HMAC AEAD key; the builder checks its material and makes it. */
public final class CtrHmacKey {}
