/*
 * Callback that takes one value at a time.
 */
package unnamed;

public interface ItemConsumer {
  void accept(Object value);
}
