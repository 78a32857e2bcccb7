/*
 * One class that stands in for several adapters, told apart by kind. Each method casts value to
 * whatever its kind holds, so calling a method meant for another kind fails with
 * ClassCastException.
 */
package unnamed;

import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Folded adapter. Its value is a Tink key's bytes (a ByteArray), a platform reader that kind 15
 * wraps as a ReaderProxy, or the node that a stream child (kinds 22, 23) stands for.
 */
public final class TaggedAdapter implements ReaderProxy, StreamTransformer {
  public final int kind;
  public final Object value;

  public TaggedAdapter(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }

  // Kind 15 hands the ReaderProxy calls to its PlatformReader.
  @Override
  public Surface getSurface() {
    return ((PlatformReader) value).getSurface();
  }

  @Override
  public void setListener(ReaderListener listener, Executor executor) {
    ((PlatformReader) value).setListener(listener, executor);
  }

  @Override
  public void close() {
    ((PlatformReader) value).close();
  }

  // Kind 22 hands the input to its node's wrap; kind 23 subscribes to it ten seconds
  // late on its holder's scheduler.
  @Override
  public StreamSource wrap(Stream input) {
    if (kind == 22) return ((StreamTransformer) value).wrap(input);
    // Any kind other than 22 reaches this line and must hold a MultiStateHolder whose primary
    // field is the TaskScheduler.
    TaskScheduler scheduler = (TaskScheduler) ((MultiStateHolder) value).primary;
    // Each subscription schedules its own delayed subscribe, so two observers that subscribe
    // together each wait ten seconds from their own call.
    return o -> scheduler.schedule(() -> input.subscribe(o), 10, TimeUnit.SECONDS);
  }
}
