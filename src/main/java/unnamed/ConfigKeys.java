/*
 * Constants-only holder; the private constructor stops anyone making an instance.
 */
package unnamed;

/** Option key of the capture config unpacker. */
public final class ConfigKeys {
  public static final String OPTION_CAPTURE_UNPACKER = "captureUnpacker";

  private ConfigKeys() {}
}
