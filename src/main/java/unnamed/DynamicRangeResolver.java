/*
 * Gives each new use case config a dynamic range, checking it against supported, a mutable list
 * that starts with only SDR and to which callers may add.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Resolves new configs' dynamic ranges against those in use and those the camera supports. */
public class DynamicRangeResolver {
  public final ArrayList supported = new ArrayList(List.of(DynamicRangeSpec.SDR));

  /** In resolving order: an asked range must be supported; an unspecified one takes the first in use, else SDR. */
  public LinkedHashMap resolve(List attached, List configs, List order) {
    Object none = DynamicRangeSpec.UNSPECIFIED, inUse = none;
    // The loop keeps the first attached range that is not UNSPECIFIED, because an UNSPECIFIED one
    // leaves inUse open for the next surface.
    for (Object a : attached) if (inUse == none) inUse = ((AttachedSurfaceSpec) a).dynamicRange;
    LinkedHashMap ranges = new LinkedHashMap();
    // order holds indices into configs, so the configs are resolved in that sequence and the map
    // iterates in it too.
    for (Object i : order) {
      UseCaseSettings config = (UseCaseSettings) configs.get((Integer) i);
      Object range = config.retrieveOption(UseCaseSettings.OPTION_DYNAMIC_RANGE, none);
      if (range == none) range = inUse == none ? DynamicRangeSpec.SDR : inUse;
      // With supported still just SDR, a config that asks for HDR_DEFAULT fails here.
      Checks.checkArgument("Dynamic range " + range + " is not supported by the camera", supported.contains(range));
      // The first resolved range becomes the one in use, so later unspecified configs follow it;
      // with nothing attached and order [1, 0], config 1 asking HDR_DEFAULT (when supported) makes
      // an unspecified config 0 get HDR_DEFAULT as well.
      if (inUse == none) inUse = range;
      ranges.put(config, range);
    }
    return ranges;
  }
}
