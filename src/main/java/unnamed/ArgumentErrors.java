package unnamed;

/** Raises IllegalArgumentException with the caller's message. */
public final class ArgumentErrors {
  private ArgumentErrors() {}

  public static void raise(String message) {
    throw new IllegalArgumentException(message);
  }

  public static void fail(String message) {
    throw new IllegalArgumentException(message);
  }

  public static void failWith(String message, Object detail) {
    throw new IllegalArgumentException(message + detail);
  }

  public static void unreachable() {
    throw new IllegalArgumentException("Unreachable");
  }
}
