/*
 * Decides usage-stats access on API 21 and up. It first asks AppOpsManager about the
 * GET_USAGE_STATS operation, and only if that is not allowed does it run the overridable hook and
 * then check the PACKAGE_USAGE_STATS permission. PermissionHelper.Factory returns this class for
 * API 21–22 and its Marshmallow subclass for API 23 and later.
 */
package com.garvimex.base.helper;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class AppOpsPermissionHelper extends BasicPermissionHelper {
    public AppOpsManager appOps;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppOpsPermissionHelper(Context context) {
        super(context);
        // The Context is also kept by the superclass, which uses it for the package name and the
        // permission check below.
        this.appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final boolean isUsagePermissionGranted() {
        // checkOpNoThrow returns a mode instead of throwing; any mode other than MODE_ALLOWED
        // falls through to the permission check.
        if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) != AppOpsManager.MODE_ALLOWED) {

            // Subclasses may override this hook; it runs only on the fallback path, before the
            // permission check.
            checkAdditionalPermissions();
            // Returns false only when both the app-op and the permission are not granted.
            if (context.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Hook run before the PACKAGE_USAGE_STATS fallback check
    public void checkAdditionalPermissions() {

    }
}
