/*
 * Carries two inputs for two jobs: apply merges a use case's config pair, taken from the map in
 * first, with the camera in second; getValue computes the camera's high-speed sizes once and
 * caches them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

/** Folded lambda: role 7 (configs, camera) merges a use case's config pair; role 8 (camera) lazily lists high-speed sizes. */
public class ConfigLambda {
  public final int role;
  public final Object first, second;
  public Object value;

  public ConfigLambda(int role, Object first, Object second) {
    this.role = role;
    this.first = first;
    this.second = second;
  }

  public Object apply(Object useCase) {
    // The use case must be a key of the map, or pair is null and the next line throws.
    ConfigPair pair = (ConfigPair) ((Map) first).get(useCase);
    return ((UseCaseEntry) useCase).mergeConfigs((CameraInfoSource) second, pair.extendedConfig, pair.cameraConfig);
  }

  /** The camera's sizes that reach the high-speed frame rate. */
  public Object getValue() {
    // Any non-null result is cached, an empty list included, so later frame-rate changes in the
    // camera are not seen.
    if (value == null) {
      ArrayList sizes = new ArrayList();
      for (Map.Entry e : (Iterable<Map.Entry>) ((CameraInfoSource) first).frameRates.entrySet())
        if ((Integer) e.getValue() >= (Integer) HighSpeedResolver.DEFAULT_RANGE.getLower()) sizes.add(e.getKey());
      value = sizes;
    }
    return value;
  }
}
