/*
 * Every method always throws, so a call ends its branch; the detail or item is joined to the
 * message with no separator, and null is written as "null".
 */
package unnamed;

/** Raises IllegalStateException with a message, optionally followed by a detail or item. */
public final class Failures {
  private Failures() {}

  public static void raise(String message) {
    throw new IllegalStateException(message);
  }

  public static void raiseWithDetail(String message, Object detail) {
    throw new IllegalStateException(message + detail);
  }

  public static void raiseWithItem(String message, Object item) {
    throw new IllegalStateException(message + item);
  }
}
