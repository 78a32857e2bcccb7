/*
 * Keeps every derived stage a CompletionFuture, so addListener works anywhere along a chain.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A future whose listeners run on their executor once it completes in any way. */
public class CompletionFuture<T> extends CompletableFuture<T> {
  /**
   * Chaining calls such as thenApply build their result here, so their results are
   * CompletionFutures too.
   */
  @Override
  public <U> CompletableFuture<U> newIncompleteFuture() {
    return new CompletionFuture<>();
  }

  public void addListener(Runnable listener, Executor executor) {
    // The value and error are ignored, so the listener runs after a normal and an exceptional
    // completion alike.
    whenComplete((v, e) -> executor.execute(listener));
  }
}
