/*
 * Holds three fixed bounds shared by every format and six per-format bound maps, storing each
 * constructor argument as given.
 */
package unnamed;

import android.util.Size;
import java.util.LinkedHashMap;

/** The bounds of the size classes; the maps are by image format. */
public class SizeDefinition {
  public final Size analysisSize, previewSize, recordSize;
  public final LinkedHashMap s720pSizeMap, s1440pSizeMap, maximumSizeMap, maximum4x3SizeMap, maximum16x9SizeMap,
      ultraMaximumSizeMap;

  /**
   * Arguments alternate: analysis size, 720p map, preview size, 1440p map, record size, then the
   * four maximum maps. Swapping two LinkedHashMaps still compiles but stores the wrong bound.
   */
  public SizeDefinition(Size analysisSize, LinkedHashMap s720pSizeMap, Size previewSize, LinkedHashMap s1440pSizeMap,
      Size recordSize, LinkedHashMap maximumSizeMap, LinkedHashMap maximum4x3SizeMap,
      LinkedHashMap maximum16x9SizeMap, LinkedHashMap ultraMaximumSizeMap) {
    this.analysisSize = analysisSize;
    this.s720pSizeMap = s720pSizeMap;
    this.previewSize = previewSize;
    this.s1440pSizeMap = s1440pSizeMap;
    this.recordSize = recordSize;
    this.maximumSizeMap = maximumSizeMap;
    this.maximum4x3SizeMap = maximum4x3SizeMap;
    this.maximum16x9SizeMap = maximum16x9SizeMap;
    this.ultraMaximumSizeMap = ultraMaximumSizeMap;
  }
}
