/*
 * Throws when a requirement fails; fail never returns normally.
 */
package unnamed;

/** A failed requirement raises IllegalArgumentException. */
public final class Requirements {
  private Requirements() {}

  public static void fail(String message) {
    throw new IllegalArgumentException(message);
  }
}
