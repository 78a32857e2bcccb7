/*
 * Completes the wrapped future with a value, and set returns whatever the future's complete
 * returns.
 */
package unnamed;

/** Completes its future with a result. */
public final class ResultCompleter {
  public final CompletionFuture future;

  public ResultCompleter(CompletionFuture future) {
    this.future = future;
  }

  public boolean set(Object value) {
    return future.complete(value);
  }
}
