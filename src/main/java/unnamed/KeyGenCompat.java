/*
 * Sets key authentication on a spec builder: a timeout of 0 with strong biometrics only. The call
 * needs API 30, so callers check the version.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/** KeyGenParameterSpec calls of API 30. */
public final class KeyGenCompat {
  private KeyGenCompat() {}

  /** Every use of the key needs a fresh strong-biometric authentication. */
  public static void setAuthenticationParameters(KeyGenParameterSpec.Builder builder) {
    builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
  }
}
