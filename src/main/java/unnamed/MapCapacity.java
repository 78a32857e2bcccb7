/*
 * Computes a HashMap initial capacity that fits size entries under the 0.75 load factor.
 */
package unnamed;

public final class MapCapacity {
  private MapCapacity() {}

  public static int forSize(int size) {
    // Sizes below 3 get size + 1, so 2 gives 3; larger sizes get size / 0.75 + 1, so 12 gives 17;
    // from 2^30 on, the result is Integer.MAX_VALUE.
    return size < 3 ? size + 1 : size < (1 << 30) ? (int) (size / 0.75f + 1) : Integer.MAX_VALUE;
  }
}
