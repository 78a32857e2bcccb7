/*
 * Runs one queued operation, reporting its outcome through the given emitter.
 */
package unnamed;

public interface QueueTask {
  void runQueuedOperation(OperationEmitter emitter);
}
