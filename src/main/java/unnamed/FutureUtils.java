/*
 * Static helpers for futures; holds no state.
 */
package unnamed;

/** Future helpers. */
public final class FutureUtils {
  private FutureUtils() {}

  /** Completes with the future; cancelling it leaves the future alone. */
  public static CompletionFuture nonCancellable(CompletionFuture future) {
    // copy builds its result through newIncompleteFuture, so the cast to CompletionFuture holds,
    // and cancelling the copy does not reach the source.
    return (CompletionFuture) future.copy();
  }
}
