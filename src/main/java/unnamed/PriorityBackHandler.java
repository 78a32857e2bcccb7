package unnamed;

/** A back handler that may be registered at priority 0 or 1. */
public interface PriorityBackHandler extends BackHandler {
}
