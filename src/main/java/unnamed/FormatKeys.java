/*
 * Constants-only class; its private constructor stops anyone making an instance.
 */
package unnamed;

/** Option keys of the dual output flag and the requested output format. */
public final class FormatKeys {
  public static final String OPTION_DUAL_OUTPUT = "dualOutput", OPTION_OUTPUT_FORMAT = "outputFormat";

  private FormatKeys() {}
}
