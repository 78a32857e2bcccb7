package unnamed;

/** Output-prefix variants and hash types named by the key builders. */
public enum TinkConstants { NO_PREFIX, CRUNCHY, TINK, SHA1, SHA224, SHA256, SHA384, SHA512 }
