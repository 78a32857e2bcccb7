/*
 * Turns a bit mask of use-case targets into their names joined by "|".
 */
package unnamed;

import java.util.StringJoiner;

/** Readable names of use-case target bits. */
public final class TargetNames {
  private static final String[] NAMES = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};

  private TargetNames() {}

  public static String describe(int targets) {
    StringJoiner names = new StringJoiner("|");
    // Bit i selects NAMES[i]: 5 (bits 0 and 2) gives PREVIEW|IMAGE_CAPTURE, bits above 2 are
    // ignored, and 0 gives an empty string.
    for (int i = 0; i < NAMES.length; i++) if ((targets & 1 << i) != 0) names.add(NAMES[i]);
    return names.toString();
  }
}
