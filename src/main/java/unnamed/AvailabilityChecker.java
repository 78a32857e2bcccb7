package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

/** Answers 0 when Play services of at least the version are installed, 1 when missing, 2 when older. */
public interface AvailabilityChecker {
  AvailabilityChecker DEFAULT = (context, minVersion) -> {
    try {
      return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode < minVersion
          ? ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED : ConnectionResult.SUCCESS;
    } catch (PackageManager.NameNotFoundException e) {
      return ConnectionResult.SERVICE_MISSING;
    }
  };

  int check(Context context, int minVersion);
}
