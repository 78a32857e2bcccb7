/*
 * A ValueMapper that discards each incoming value and answers the holder's secondary field, read
 * at the moment apply runs.
 */
package unnamed;

/** A holder's step: kind 1 (wrap) maps each value to the holder's ten-second timer. */
public final class StreamStep implements ValueMapper {
  public final MultiStateHolder holder;
  public final int kind;

  public StreamStep(MultiStateHolder holder, int kind) {
    this.holder = holder;
    this.kind = kind;
  }

  @Override
  public Object apply(Object value) {
    return holder.secondary;
  }
}
