/*
 * Pairs an extended config, null when the factory has none and no frame rate is added, with a
 * default config.
 */
package unnamed;

public class ConfigPair {
  public final OptionBundle extendedConfig;
  public final OptionBundle cameraConfig;

  public ConfigPair(OptionBundle extendedConfig, OptionBundle cameraConfig) {
    this.extendedConfig = extendedConfig;
    this.cameraConfig = cameraConfig;
  }
}
