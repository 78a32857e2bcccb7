/*
 * Capacity hint for copying an iterable: a collection's exact size, or 10 when its size is
 * unknown.
 */
package unnamed;

import java.util.Collection;

public final class IterableSizes {
  private IterableSizes() {}

  /** A collection's size, else 10. */
  public static int sizeOrDefault(Iterable items) {
    return items instanceof Collection ? ((Collection) items).size() : 10;
  }
}
