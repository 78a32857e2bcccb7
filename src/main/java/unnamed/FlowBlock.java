/*
 * Immutable triple of owner holder, continuation and arity, each assigned once; it has no
 * behavior.
 */
package unnamed;

/** The block of a holder's flow (arity 1), bound to no continuation yet. */
public final class FlowBlock {
  public final MultiStateHolder owner;
  public final Object continuation;
  public final int arity;

  public FlowBlock(MultiStateHolder owner, Object continuation, int arity) {
    this.owner = owner;
    this.continuation = continuation;
    this.arity = arity;
  }
}
