/*
 * Reports the installed app's version as versionCode, a dash, then versionName. For example, code
 * 42 and name "3.1" give "42-3.1". It returns "unknown" when the package manager cannot find the
 * app's own package.
 */
package com.bridato.syncdrive.android.model.appfeedback.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class Utilities {
    public final Context ctx;

    @Inject
    public Utilities(Context context, Provider<Log> log) {
        this.ctx = context;
    }

    public String getAppVersion() {
        try {
            // GET_META_DATA also loads the package's meta-data bundle, but only the two version
            // fields are read.
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            return new StringBuilder().append(pInfo.versionCode).append("-").append(pInfo.versionName).toString();
        }
        catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }
}
