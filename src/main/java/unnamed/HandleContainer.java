package unnamed;

/** The handle reference that a downstream observer holds. */
public class HandleContainer extends HandleReference {}
