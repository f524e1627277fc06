/*
 * Asks the system ActivityManager to end cached background processes, either for one named package
 * or for each installed package that is neither flagged as a system app nor this app itself. Both
 * methods are static and keep no state.
 */
package com.garvimex.base.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.helper.LogHelper;

import java.util.List;

public class BackgroundProcessKiller {
  private final static LogHelper log = new LogHelper(BackgroundProcessKiller.class);

  private BackgroundProcessKiller() {
  }

  public static void killBackgroundProcess(Context context, String pkgName) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    activityManager.killBackgroundProcesses(pkgName);
  }

  public static void killOtherBackgroundProcesses(Context context) {
    final PackageManager pm = context.getPackageManager();

    // Flags 0 asks for the plain application list with no extra metadata.
    List<ApplicationInfo> packages = pm.getInstalledApplications(0);

    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    String mine = context.getPackageName();

    // skip system apps and this app itself
    for (ApplicationInfo packageInfo : packages) {
      // FLAG_SYSTEM is bit 0, so the masked value is 0 or 1 and only non-system packages pass; the
      // own package is skipped so the calling app is left running.
      if (((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) && !packageInfo.packageName.equals(mine)) {
        am.killBackgroundProcesses(packageInfo.packageName);
      }
    }
  }

}
