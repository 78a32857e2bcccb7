/*
 * Ties a stored event to its database row id and transport context; all three fields are set once.
 */
package unnamed;

/** An event with its row id and its transport context. */
public class PersistedEvent {
  public final long id;
  public final TransportContext context;
  public final EventRecord event;

  public PersistedEvent(long id, TransportContext context, EventRecord event) {
    this.id = id;
    this.context = context;
    this.event = event;
  }
}
