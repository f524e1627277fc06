/*
 * Checks whether an incoming caller both holds a given permission and runs under this app's own
 * package, and builds this app's cloud permission name from its package name.
 */
package com.minonia.android.settings.security;

import android.content.Context;
import android.os.Binder;

public final class Permissions {
    private Permissions() {
    }

    public static boolean hasCallingPermission(Context context, String permission) {
        // -1 is PERMISSION_DENIED, so a denied permission fails before any package lookup.
        if (-1 == context.checkCallingOrSelfPermission(permission)) {
            return false;
        }
        String packageName = context.getPackageName();
        // A uid can map to several packages, or to none (null), and either empty case is rejected.
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (packagesForUid == null || packagesForUid.length == 0) {
            return false;
        }
        for (String callerPackage : packagesForUid) {
            if (packageName.equals(callerPackage)) {
                return true;
            }
        }
        return false;
    }

    public static String getCloudPermission(Context context) {
        if (context != null) {
            // For package "a.b" the result is "a.b.CLOUD_PERMISSION"; a null context yields null.
            return context.getPackageName() + ".CLOUD_PERMISSION";
        }
        return null;
    }
}
