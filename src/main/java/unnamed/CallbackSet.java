package unnamed;

import java.util.LinkedHashSet;

/** A session's capture callbacks. */
public final class CallbackSet extends LinkedHashSet<Object> {}
