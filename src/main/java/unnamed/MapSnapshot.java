/*
 * Pairs two maps, kept by reference as passed.
 */
package unnamed;

import java.util.Map;

/** Two maps handed to TaggedHolder kind 1, which copies them. */
public final class MapSnapshot {
  public final Map primary;
  public final Map secondary;

  public MapSnapshot(Map primary, Map secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }
}
