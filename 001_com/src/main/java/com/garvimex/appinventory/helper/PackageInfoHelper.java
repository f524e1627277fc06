/*
 * Turns PackageInfo into stored AndroidApp rows. saveInstalledApp looks up the existing row by
 * package name, or creates one marked "pending". It then refreshes the name, label, system flag
 * and both hashes before saving.
 */
package com.garvimex.appinventory.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.helper.CryptoHelper;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.appinventory.info.AppInfoMapper;

import java.util.Locale;

public final class PackageInfoHelper {
    /**
     * Builds the package key from the package name and version code, as "name:versionCode".
     */
    public static String getPackageKey(final PackageInfo info) {
        // For example, com.example.foo at versionCode 42 gives "com.example.foo:42"; Locale.US
        // keeps the digits ASCII whatever the device locale.
        return String.format(Locale.US, "%s:%d", info.packageName, info.versionCode);
    }

    public static void saveInstalledApp(final PackageInfo info, final PackageManager manager, final AndroidAppDao dao) {
        AndroidApp app = dao.findByPackageName(info.packageName);
        // Only a new row gets "pending" and a fresh lastUsed, so rescanning an existing app keeps
        // its classification and lastUsed.
        if (app == null) {
            app = new AndroidApp();
            app.classification = "pending";
            app.lastUsed = System.currentTimeMillis();
        }
        app.packageName = info.packageName;
        app.displayName = info.applicationInfo.loadLabel(manager).toString();
        app.systemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
        app.confidenceHash = AppInfoMapper.confidenceHash(info);
        app.sha1 = CryptoHelper.getApkHash(info);
        // Do not save app, if we have no hashing
        if (app.sha1 != null || app.confidenceHash != null) {
            app.save();
        }
    }

}
