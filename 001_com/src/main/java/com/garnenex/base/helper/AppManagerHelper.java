/*
 * Sends the user to system screens for one app's settings, its uninstall prompt or data usage, and
 * kills background processes of one app or of all installed apps. Only system apps and this app's
 * own package are skipped when killing all.
 */
package com.garnenex.base.helper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

import com.garnenex.common.util.StringUtils;

import java.util.List;

/**
 * Helps launch system apps for managing installed applications.
 */
public class AppManagerHelper  {

    public static void openAppSettings(Context context, String packageName)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }

    public static void uninstallApp(Context context,  String packageName)
    {
        Intent intent = null;
        // When StringUtils.notEmpty rejects the name, the general app management screen opens
        // instead of an uninstall prompt for a specific package.
        if (StringUtils.notEmpty(packageName)) {
            intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null));
        } else {
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        }
        context.startActivity(intent);
    }

    public static void killApp(Context context, String packageName)
    {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        manager.killBackgroundProcesses(packageName);
    }

    public static void killBackgroundApps(Context context)
    {
        // Flags 0 asks the package manager for the plain list of installed applications, with no
        // extra data.
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        String ourPackageName = context.getPackageName();

        for (ApplicationInfo packageInfo : packages)
        {
            boolean noKill = isSystemOrSelf(packageInfo, ourPackageName);
            if (!noKill)
            {
                manager.killBackgroundProcesses(packageInfo.packageName);
            }
        }
    }

    private static boolean isSystemOrSelf(ApplicationInfo packageInfo, String ourPackageName)
    {
        // The bitmask test catches any app with FLAG_SYSTEM set, whatever other flags it has; this
        // app is excluded by package name so it never kills its own background processes.
        return ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) || packageInfo.packageName.equals(ourPackageName);
    }

    public static void openDataUsageSettings(Context context)
    {
        final Intent intent = new Intent();
        // Opens a Settings activity by its explicit package and class name, without going through
        // an action string.
        intent.setComponent( new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
        context.startActivity(intent);
    }
}
