/*
 * Each delivery goes to the wrapped executor, so its thread and order are that executor's.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A task queue on which a channel's messages are delivered. */
public final class HandlerQueue {
  public final Executor executor;

  public HandlerQueue(Executor executor) {
    this.executor = executor;
  }

  public void dispatch(Runnable delivery) {
    executor.execute(delivery);
  }
}
