/*
 * Tracks a use case's current config and the stream spec it is attached with;
 * getAttachedSurfaceResolution returns null until a spec is attached.
 */
package unnamed;

import android.util.Size;

public class UseCaseEntry {
  public UseCaseSettings currentConfig;
  public StreamSpecInfo attachedStreamSpec;

  public UseCaseEntry(UseCaseSettings config) {
    currentConfig = config;
  }

  public Size getAttachedSurfaceResolution() {
    return attachedStreamSpec == null ? null : attachedStreamSpec.resolution;
  }

  /** Defaults, then this use case's options, then the extended ones, each overriding those before. */
  public UseCaseSettings mergeConfigs(CameraInfoSource camera, OptionBundle extended, OptionBundle defaults) {
    // The merged config keeps this entry's input format and usage, and only the options are
    // layered.
    UseCaseSettings merged = new UseCaseSettings(currentConfig.inputFormat, currentConfig.usage);
    if (defaults != null) merged.options.putAll(defaults.options);
    merged.options.putAll(currentConfig.options);
    // putAll in this order lets later bundles override earlier ones; for example, a key present in
    // both defaults and extended ends with the extended value.
    if (extended != null) merged.options.putAll(extended.options);
    return merged;
  }
}
