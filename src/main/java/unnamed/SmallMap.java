/*
 * A HashMap whose only addition is choosing its initial capacity.
 */
package unnamed;

import java.util.HashMap;

/** Map with a small initial capacity. */
public final class SmallMap extends HashMap<Object, Object> {
  public SmallMap(int capacity) {
    super(capacity);
  }
}
