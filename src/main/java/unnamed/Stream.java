/*
 * Streams are lambdas over subscribe; timer passes the scheduled task's handle to onSubscribe, so
 * cancelling that handle stops the value.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** A cold stream: each subscription runs it anew for its observer. */
public interface Stream extends StreamSource {
  /** Emits 0 once the delay has passed on the scheduler. */
  static Stream timer(long delay, TimeUnit unit, TaskScheduler scheduler) {
    return o -> o.onSubscribe(scheduler.schedule(() -> o.onValue(0L), delay, unit));
  }
}
