/*
 * Single-method interface that returns its work's result as an untyped object.
 */
package unnamed;

/** Work run while the event store is held. */
public interface CriticalSection {
  Object getIterable();
}
