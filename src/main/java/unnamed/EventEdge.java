/*
 * Mutable holder of one consumer; the field is null until it is assigned.
 */
package unnamed;

/** An edge whose events go to the consumer attached to it. */
public final class EventEdge {
  public NodeConsumer consumer;
}
