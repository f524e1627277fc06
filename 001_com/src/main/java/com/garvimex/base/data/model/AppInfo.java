/*
 * Wraps the running app's PackageInfo and reads its version code, version name and package name
 * from it; load looks up the app's own package and returns an EmptyAppInfo when none is found.
 */
package com.garvimex.base.data.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.garnenex.common.util.Maybe;
import com.garvimex.appinventory.provider.PackageManagerProvider;

public class AppInfo {

    public PackageInfo packageInfo;

    /**
     * The getters dereference packageInfo, so a null argument here makes them throw unless a
     * subclass overrides them.
     */
    public AppInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public int getVersionCode() {
        return this.packageInfo.versionCode;
    }

    public String getVersionName() {
        return this.packageInfo.versionName;
    }

    public String getPackageName() {
        return this.packageInfo.packageName;
    }

    public static AppInfo load(Context context) {
        context.getApplicationInfo();
        Maybe<PackageInfo> packageInfo = new PackageManagerProvider(context.getPackageManager(), context.getPackageName())
                .findPackageInfo(context.getPackageName(), 0);
        if (packageInfo.hasValue()) {
            return new AppInfo(packageInfo.getValue());
        }

        return new EmptyAppInfo();
    }

}
