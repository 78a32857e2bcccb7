package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Answers 0 when Play services of at least the version are installed, 1 when missing, 2 when older. */
public interface AvailabilityChecker {
  AvailabilityChecker DEFAULT = (context, minVersion) -> {
    try {
      return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode < minVersion ? 2 : 0;
    } catch (PackageManager.NameNotFoundException e) {
      return 1;
    }
  };

  int check(Context context, int minVersion);
}
