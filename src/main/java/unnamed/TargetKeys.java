/*
 * Holds the key string under which the target name option is stored.
 */
package unnamed;

/** Option key of the target name. */
public final class TargetKeys {
  public static final String OPTION_TARGET_NAME = "targetName";

  private TargetKeys() {}
}
