/*
 * Looks up an option bundle by capture type; EMPTY answers null for every type.
 */
package unnamed;

/** Gives the config for a capture type, or null. */
public interface ConfigFactory {
  ConfigFactory EMPTY = captureType -> null;

  OptionBundle getConfig(Object captureType);
}
