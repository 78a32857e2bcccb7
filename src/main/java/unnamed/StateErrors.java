/*
 * Every method always throws: raise and fail both throw IllegalStateException with the message,
 * and unsupported throws an UnsupportedOperationException without one.
 */
package unnamed;

/** Raises IllegalStateException (and UnsupportedOperationException) with the caller's message. */
public final class StateErrors {
  private StateErrors() {}

  public static void raise(String message) {
    throw new IllegalStateException(message);
  }

  public static void fail(String message) {
    throw new IllegalStateException(message);
  }

  public static void unsupported() {
    throw new UnsupportedOperationException();
  }
}
