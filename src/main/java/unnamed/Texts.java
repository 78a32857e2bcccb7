/*
 * appendNumber places the number after the prefix; for example, 3 and "id" give "id3".
 */
package unnamed;

/** String building helpers. */
public final class Texts {
  private Texts() {}

  public static String appendNumber(int number, String prefix) {
    return prefix + number;
  }
}
