/*
 * Hands each task to a cached thread pool, which reuses idle threads and starts a new one when
 * none is idle.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs blocking IO work on a pool of threads. */
public final class IoExecutor implements Executor {
  private final ExecutorService pool = Executors.newCachedThreadPool();

  @Override
  public void execute(Runnable task) {
    pool.execute(task);
  }
}
