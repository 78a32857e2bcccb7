package unnamed;

/** The messenger as the engine's executor exposes it. */
public interface MessengerHost extends Messenger {
}
