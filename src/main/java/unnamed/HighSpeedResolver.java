/*
 * Finds high-speed capture sizes: supportedSizes lazily lists the camera's sizes that reach 120
 * fps, and sizesSupportedByAll intersects lists of sizes.
 */
package unnamed;

import android.util.Range;
import java.util.ArrayList;
import java.util.List;

public class HighSpeedResolver {
  public static final Range DEFAULT_RANGE = new Range<>(120, 120);
  public final ConfigLambda supportedSizes;

  public HighSpeedResolver(CameraInfoSource camera) {
    // Built with role 8, whose getValue computes the sizes on first use and caches them.
    supportedSizes = new ConfigLambda(8, camera, null);
  }

  /** The sizes of the first list that all the others hold too. */
  public static Iterable sizesSupportedByAll(List lists) {
    // An empty input gives an empty result; the first list is copied, so the callers' lists stay
    // untouched. For [[a, b, c], [b, c], [c, d]] the result is [c].
    ArrayList common = new ArrayList(lists.isEmpty() ? List.of() : (List) lists.get(0));
    for (Object sizes : lists) common.retainAll((List) sizes);
    return common;
  }
}
