/*
 * Supplies DEFAULT, a TaskScheduler backed by a one-thread scheduled pool, so all scheduled tasks
 * run one after another.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class TaskSchedulers {
  private TaskSchedulers() {}

  private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(1, r -> {
    Thread thread = new Thread(r, "TaskSchedulers");
    // Daemon threads do not keep the JVM alive when they are the only threads left.
    thread.setDaemon(true);
    return thread;
  });

  /** Runs tasks on one shared daemon thread. */
  public static final TaskScheduler DEFAULT = (task, delay, unit) -> {
    ScheduledFuture<?> future = POOL.schedule(task, delay, unit);
    // cancel(false) stops a task that has not started yet but does not interrupt one that is
    // already running.
    return () -> future.cancel(false);
  };
}
