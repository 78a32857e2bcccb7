/*
 * Immutable bundle of camera feature choices: mode, bit depth, stabilization, several flags and a
 * target frame range. copy builds a new instance in which at most two fields, the feature-combo
 * requirement and the frame rate, are replaced, chosen by bits of a mask.
 */
package unnamed;

import android.util.Range;

public class FeatureSettings {
  public final int cameraMode, requiredBitDepth;
  public final StabilizationMode stabilization;
  public final boolean hasVideoCapture, isUltraHdrOn, isHighSpeed, isFeatureComboInvocation, requiresFeatureCombo,
      isStrictFpsRequired;
  public final Range targetFrameRate;

  public FeatureSettings(int cameraMode, int requiredBitDepth, boolean hasVideoCapture,
      StabilizationMode stabilization, boolean isUltraHdrOn, boolean isHighSpeed, boolean isFeatureComboInvocation,
      boolean requiresFeatureCombo, Range targetFrameRate, boolean isStrictFpsRequired) {
    this.cameraMode = cameraMode;
    this.requiredBitDepth = requiredBitDepth;
    this.hasVideoCapture = hasVideoCapture;
    this.stabilization = stabilization;
    this.isUltraHdrOn = isUltraHdrOn;
    this.isHighSpeed = isHighSpeed;
    this.isFeatureComboInvocation = isFeatureComboInvocation;
    this.requiresFeatureCombo = requiresFeatureCombo;
    this.targetFrameRate = targetFrameRate;
    this.isStrictFpsRequired = isStrictFpsRequired;
  }

  /** Bit i of kept keeps field i+1 of s; a clear bit 7 or 8 takes the given value instead. */
  public static FeatureSettings copy(FeatureSettings s, boolean requiresFeatureCombo, Range frameRate, int kept) {
    // Only bits 128 and 256 are tested; every other field is always copied from s. With kept =
    // 128, s's requiresFeatureCombo is kept and frameRate is taken; kept = 0 takes both given
    // values; kept = 384 gives a copy equal to s.
    return new FeatureSettings(s.cameraMode, s.requiredBitDepth, s.hasVideoCapture, s.stabilization, s.isUltraHdrOn,
        s.isHighSpeed, s.isFeatureComboInvocation, (kept & 128) != 0 ? s.requiresFeatureCombo : requiresFeatureCombo,
        (kept & 256) != 0 ? s.targetFrameRate : frameRate, s.isStrictFpsRequired);
  }
}
