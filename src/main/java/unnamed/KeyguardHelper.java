/*
 * Fetches the keyguard service and asks whether a secure lock screen is set. getManager can return
 * null when the service is unavailable, so check it before calling isSecure.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/** KeyguardManager calls. */
public final class KeyguardHelper {
  private KeyguardHelper() {}

  public static KeyguardManager getManager(Context context) {
    return context.getSystemService(KeyguardManager.class);
  }

  /** True when the device is secured with a PIN, pattern or password. */
  public static boolean isSecure(KeyguardManager manager) {
    return manager.isDeviceSecure();
  }
}
