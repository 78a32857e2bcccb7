package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs blocking IO work on a pool of threads. */
public final class IoExecutor implements java.util.concurrent.Executor {
  private final ExecutorService pool = Executors.newCachedThreadPool();

  @Override
  public void execute(Runnable task) {
    pool.execute(task);
  }
}
