package unnamed;

/** Ordered from weakest to strongest request. */
public enum StabilizationMode { UNSPECIFIED, OFF, ON, PREVIEW }
