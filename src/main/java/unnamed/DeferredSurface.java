/*
 * close may be called more than once; only the first call completes the future and runs its
 * listeners.
 */
package unnamed;

/** A surface whose termination future completes once it is closed. */
public class DeferredSurface {
  public final CompletionFuture<Void> terminationFuture = new CompletionFuture<>();

  public void close() {
    terminationFuture.complete(null);
  }
}
