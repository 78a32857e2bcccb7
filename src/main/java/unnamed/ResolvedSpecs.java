/*
 * Result holder with spec maps keyed by config and by attached entry, plus a frame-rate cap that
 * starts at Integer.MAX_VALUE.
 */
package unnamed;

import java.util.LinkedHashMap;

public class ResolvedSpecs {
  public final LinkedHashMap specsByConfig = new LinkedHashMap();
  public final LinkedHashMap specsByAttached = new LinkedHashMap();
  public int maxFrameRate = Integer.MAX_VALUE;
}
