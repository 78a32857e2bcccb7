/*
 * Immutable pair of a frame-rate cap and the map of suggested specs.
 */
package unnamed;

import java.util.Map;

public class SuggestedStreamSpecs {
  public final int maxFrameRate;
  public final Map specs;

  public SuggestedStreamSpecs(int maxFrameRate, Map specs) {
    this.maxFrameRate = maxFrameRate;
    this.specs = specs;
  }
}
