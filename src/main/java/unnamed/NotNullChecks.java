/*
 * check returns its argument unchanged and throws NullPointerException with a fixed message on
 * null.
 */
package unnamed;

/** Rejects a null argument. */
public final class NotNullChecks {
  private NotNullChecks() {}

  public static Object check(Object value) {
    if (value == null) throw new NullPointerException("null reference");
    return value;
  }
}
