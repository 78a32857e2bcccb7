package unnamed;

/** A flow that runs its block with a buffer (capacity -2: the default size). */
public final class BufferedFlow {
  public final FlowBlock block;
  public final EmptyContext context;
  public final int capacity;
  public final OverflowMode overflow;

  public BufferedFlow(FlowBlock block, EmptyContext context, int capacity, OverflowMode overflow) {
    this.block = block;
    this.context = context;
    this.capacity = capacity;
    this.overflow = overflow;
  }
}
