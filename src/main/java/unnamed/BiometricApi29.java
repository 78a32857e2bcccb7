package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/** BiometricManager calls of API 29. */
public final class BiometricApi29 {
  private BiometricApi29() {}

  public static BiometricManager getManager(Context context) {
    return context.getSystemService(BiometricManager.class);
  }

  public static int canAuthenticate(BiometricManager manager) {
    return manager.canAuthenticate();
  }
}
