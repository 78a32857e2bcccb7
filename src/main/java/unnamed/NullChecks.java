/*
 * Both checks return their argument or throw NullPointerException; checkNotNull always uses the
 * scheduler message, and requireValue uses the caller's message.
 */
package unnamed;

/** Null checks of the stream code. */
public final class NullChecks {
  private NullChecks() {}

  public static Object checkNotNull(Object value) {
    if (value == null) throw new NullPointerException("scheduler is null");
    return value;
  }

  public static Object requireValue(String message, Object value) {
    if (value == null) throw new NullPointerException(message);
    return value;
  }
}
