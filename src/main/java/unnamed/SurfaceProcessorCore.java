/*
 * Tracks its outputs and runs work on one executor, reading the released flag inside the executor
 * task rather than at submit time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Processor that takes output surfaces on its executor until it is released. */
public final class SurfaceProcessorCore {
  public final AtomicBoolean released = new AtomicBoolean();
  public final List<SurfaceOutput> outputs = new ArrayList<>();
  public final Executor executor;

  public SurfaceProcessorCore(Executor executor) {
    this.executor = executor;
  }

  /** Runs the task on the executor, or the fallback if the processor was released meanwhile. */
  public void submit(Runnable task, Runnable fallback) {
    // Because released is checked when the task actually runs, a release that lands between submit
    // and execution still diverts the work to fallback.
    executor.execute(() -> (released.get() ? fallback : task).run());
  }
}
