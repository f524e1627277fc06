package com.garnenex.diagnostic.data.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnenex.base.data.model.VersionInfo;

import java.util.Date;

/**
 * Reads this app's own package facts (version, install date, debuggable flag) and whether other
 * packages are installed.
 */
public class AppInfoProvider {
    private final Context context;

    public AppInfoProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public VersionInfo getVersionInfo() {
        final PackageInfo info = getOwnPackage();
        final boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (info == null) {
            return new VersionInfo("", 0, debuggable);
        }
        return new VersionInfo(info.versionName, info.versionCode, debuggable);
    }

    public VersionInfo getOwnVersion() {
        return getVersionInfo();
    }

    public VersionInfo getAppInfo() {
        return getVersionInfo();
    }

    public ApplicationInfo getApplicationInfo() {
        return context.getApplicationInfo();
    }

    public Date getInstallDate() {
        final PackageInfo info = getOwnPackage();
        return info == null ? null : new Date(info.firstInstallTime);
    }

    public boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private PackageInfo getOwnPackage() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
