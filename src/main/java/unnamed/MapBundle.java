/*
 * Groups four maps, keeping the references as passed without copying them here.
 */
package unnamed;

import java.util.Map;

/** Four maps handed to MultiStateHolder tag 17, which copies them. */
public final class MapBundle {
  public final Map first;
  public final Map second;
  public final Map third;
  public final Map fourth;

  public MapBundle(Map first, Map second, Map third, Map fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
