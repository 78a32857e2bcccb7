/*
 * Asks the package manager once; the result is true only when the device reports the fingerprint
 * feature.
 */
package unnamed;

import android.content.pm.PackageManager;

/** System-feature checks. */
public final class FeatureChecks {
  private FeatureChecks() {}

  public static boolean hasFingerprint(PackageManager packageManager) {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
  }
}
