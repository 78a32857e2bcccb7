package unnamed;

/** Output-prefix variant of a MAC. */
public enum MacVariant { TINK, CRUNCHY, LEGACY, NO_PREFIX }
