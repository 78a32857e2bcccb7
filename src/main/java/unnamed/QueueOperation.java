/*
 * A queued step may throw any Throwable from run, and wrapDeadObject turns a DeadObjectException
 * into that step's own error.
 */
package unnamed;

import android.os.DeadObjectException;

/** A BLE operation that the queue runs with its callback and emitter. */
public interface QueueOperation {
  void run(CallbackHandler callback, OperationEmitter emitter) throws Throwable;

  /** The error this operation reports when the remote service died. */
  Throwable wrapDeadObject(DeadObjectException error);
}
