package unnamed;

import java.util.concurrent.TimeUnit;

/** A stream child of a holder: kind 3 subscribes the input on the holder's scheduler. */
public final class ChildNode implements StreamTransformer {
  public final int kind;
  public final MultiStateHolder owner;

  public ChildNode(int kind, MultiStateHolder owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public StreamSource wrap(Stream input) {
    TaskScheduler scheduler = (TaskScheduler) owner.primary;
    return o -> scheduler.schedule(() -> input.subscribe(o), 0, TimeUnit.SECONDS);
  }
}
