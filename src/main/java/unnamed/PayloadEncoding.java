/*
 * Holds an encoding's name, fixed at construction.
 */
package unnamed;

/** The name of the encoding of an event's payload. */
public class PayloadEncoding {
  public final String name;

  public PayloadEncoding(String name) {
    this.name = name;
  }
}
