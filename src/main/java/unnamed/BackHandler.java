package unnamed;

/** What a back dispatcher takes: a registered handler, or the input that starts a gesture. */
public interface BackHandler {
}
