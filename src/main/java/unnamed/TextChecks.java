/*
 * Static string tests used when handling update files.
 */
package unnamed;

import java.util.Locale;

/** Text tests of the update provider. */
public final class TextChecks {
  private TextChecks() {}

  public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
    // Compares only prefix.length() characters from index 0, and returns false when text is
    // shorter than the prefix.
    return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
  }

  public static boolean isApkName(String name) {
    // Locale.ROOT keeps lower-casing independent of the device's language, so NAME.APK also
    // matches.
    return name.toLowerCase(Locale.ROOT).endsWith(".apk");
  }
}
