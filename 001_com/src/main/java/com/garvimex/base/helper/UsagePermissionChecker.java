/*
 * Reports whether this app may read usage statistics by checking the GET_USAGE_STATS app-op for
 * its own uid and package, and falling back to a plain permission check.
 */
package com.garvimex.base.helper;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

class UsagePermissionChecker extends BasicPermissionHelper implements PermissionHelper {
  private AppOpsManager appOpsManager;

  UsagePermissionChecker(Context context) {
    super(context);
    appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
  }

  @Override
  @TargetApi(21)
  public boolean isUsagePermissionGranted() {
    // checkOpNoThrow returns a mode instead of throwing, so an op that is denied or left at its
    // default falls through to the permission check.
    int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
    return (mode == AppOpsManager.MODE_ALLOWED) || (context.checkCallingOrSelfPermission(getUsagePermission()) == PackageManager.PERMISSION_GRANTED);
  }

  /**
   * Protected, so a subclass can supply another permission name to the fallback check.
   */
  protected String getUsagePermission() {
    return android.Manifest.permission.PACKAGE_USAGE_STATS;
  }
}
