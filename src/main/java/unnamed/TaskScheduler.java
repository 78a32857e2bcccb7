/*
 * Schedules a task after a delay and returns a handle that cancels it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface TaskScheduler {
  SubscriptionHandle schedule(Runnable task, long delay, TimeUnit unit);
}
