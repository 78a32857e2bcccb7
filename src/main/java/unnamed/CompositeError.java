/*
 * Keeps the stream's original error as the cause and the failure of its error action as a
 * suppressed exception.
 */
package unnamed;

/** A stream's error, with the error that its error action then threw as suppressed. */
public final class CompositeError extends RuntimeException {
  public CompositeError(Throwable error, Throwable actionError) {
    super("The error action failed on " + error, error);
    addSuppressed(actionError);
  }
}
