/*
 * Holds the option key under which the IO executor is stored.
 */
package unnamed;

/** Option key of the IO executor. */
public final class IoKeys {
  public static final String OPTION_IO_EXECUTOR = "ioExecutor";

  private IoKeys() {}
}
