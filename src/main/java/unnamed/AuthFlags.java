package unnamed;

import android.hardware.biometrics.BiometricManager;

/** Reads the allowed-authenticator bits of a prompt. */
public final class AuthFlags {
  private AuthFlags() {}

  public static boolean allowsDeviceCredential(int authenticators) {
    return (authenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
  }
}
