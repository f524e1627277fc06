package com.minonia.nab.vox.sync.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.minonia.android.util.Log;

/**
 * The app's version as the sync server is told it.
 */
public final class VersionTools {

    private VersionTools() {
    }

    /**
     * The version name, for example "5.1", or "" when the package can't be read.
     */
    public static String getVersion(Context context, Log log) {
        PackageInfo info = getPackageInfo(context, log);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version name and code, for example "5.1.42", or "" when the package can't be read.
     */
    @SuppressWarnings("deprecation")
    public static String getAppVersion(Context context, Log log) {
        PackageInfo info = getPackageInfo(context, log);
        return info == null ? "" : info.versionName + "." + info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, Log log) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            log.e("NabCoreServices", "VersionTools - package not found", e);
            return null;
        }
    }
}
