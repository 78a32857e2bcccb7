/*
 * Immutable pair; priority is stored as given, and no ordering is defined here.
 */
package unnamed;

/** A listener attached to a back dispatcher at a priority. */
public final class HandlerEntry {
  public final BackListener listener;
  public final int priority;

  public HandlerEntry(BackListener listener, int priority) {
    this.listener = listener;
    this.priority = priority;
  }
}
