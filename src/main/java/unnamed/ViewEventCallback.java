package unnamed;

/** Callback handed with a forwarded view event to the older platform-views path, which keeps it. */
public interface ViewEventCallback {}
