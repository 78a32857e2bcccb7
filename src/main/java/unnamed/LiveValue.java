/*
 * Replaces a single value only when the caller's expected value is current, compared by identity.
 */
package unnamed;

/** A published value; dispatch sets it when the expected value (null: any) is current. */
public final class LiveValue {
  public Object value;

  public boolean dispatch(Object expected, Object next) {
    // With value A, dispatch(A, B) sets B; a following dispatch(A, C) fails because B is now
    // current.
    if (expected != null && expected != value) {
      return false;
    }
    value = next;
    return true;
  }
}
