package com.avast.android.utils.android;

import android.content.Context;
import android.content.pm.PackageManager;

import com.avast.android.utils.LH;

/**
 * Utility class for retrieving information about packages installed on a device.
 */
public class PackageUtils {

    /**
     * Provides time of first install for package
     * @param context - any context
     * @param packageName - package name of app to retrieve install time for
     * @return time in millis since epoch, or 0 in case that there is no app with this name
     */
    public static long getFirstInstallTime(Context context, String packageName) {
        PackageManager packageMgr = context.getPackageManager();

        try {
            // Flags 0 requests no extra package details, since only firstInstallTime is read.
            return packageMgr.getPackageInfo(packageName, 0).firstInstallTime;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundExc) {
            // A missing package is logged rather than rethrown, and the method returns 0.
            LH.logger.errorThrowable(nameNotFoundExc, "Can't find app with package name " + packageName);
            return 0;
        }
    }

}
