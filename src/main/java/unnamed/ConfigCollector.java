/*
 * Builds, for each use case entry, a pair of the extended config for its usage and the camera's
 * default config for that usage.
 */
package unnamed;

import android.util.Range;
import java.util.HashMap;
import java.util.List;

public final class ConfigCollector {
  private ConfigCollector() {}

  /** Each use case's extended and default configs; a given frame rate joins the extended one. */
  public static HashMap collect(List useCases, ConfigFactory extended, CameraConfigSource defaults, Range frameRate) {
    HashMap pairs = new HashMap();
    for (Object item : useCases) {
      // One usage value keys both lookups, so both configs of a pair belong to the same capture
      // type.
      StreamUsage type = ((UseCaseEntry) item).currentConfig.usage;
      OptionBundle ext = extended.getConfig(type);
      // A null range or the unspecified one leaves the extended config as the factory gave it,
      // which may be null.
      if (frameRate != null && !StreamSpecInfo.UNSPECIFIED_FRAME_RATE.equals(frameRate)) {
        // A fresh bundle receives the extended options and then the frame rate, so the factory's
        // own bundle keeps its contents.
        OptionBundle withRate = new OptionBundle();
        if (ext != null) withRate.options.putAll(ext.options);
        withRate.options.put(UseCaseSettings.OPTION_TARGET_FRAME_RATE, frameRate);
        ext = withRate;
      }
      // The map is keyed by the entry itself, so a repeated entry keeps only its last pair.
      pairs.put(item, new ConfigPair(ext, defaults.getConfig(type)));
    }
    return pairs;
  }
}
