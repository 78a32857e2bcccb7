package unnamed;

/** The owner of a back dispatcher (the host activity). */
public interface CallbackOwner {
}
