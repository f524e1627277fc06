/*
 * Builds a PackageManagerProvider from the context's PackageManager and loads the
 * installed-package list into packages during construction. The constructor runs its three steps
 * in order, and packages is set only by loadPackages. Single packages are looked up by name
 * through the same provider.
 */
package com.garvimex.base.data.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.util.Maybe;
import com.garvimex.appinventory.provider.PackageManagerProvider;

import java.util.List;

public final class InstalledPackages {

    public PackageManagerProvider inventory;
    public PackageManager packageManager;
    public List<PackageInfo> packages;

    public InstalledPackages(Context context) {
        this.packageManager = context.getPackageManager();
        this.inventory = new PackageManagerProvider(this.packageManager, context.getPackageName());
        loadApplicationInfo(context);
        lookupOwnPackage(context);
        loadPackages();
    }

    public final void lookupOwnPackage(Context context) {
        getPackageInfo(context.getPackageName());
    }

    /**
     * Returns null when the provider finds no such package, so callers must check for null.
     */
    public final PackageInfo getPackageInfo(String packageName) {
        Maybe findPackageInfo = this.inventory.findPackageInfo(packageName, 0);
        if (findPackageInfo.hasValue()) {
            return (PackageInfo) findPackageInfo.getValue();
        }
        return null;
    }

    /**
     * Replaces packages with a fresh list on each call.
     */
    public final void loadPackages() {
        this.packages = this.inventory.listInstalledPackages(0);
    }

    public final void loadApplicationInfo(Context context) {
        android.content.pm.ApplicationInfo applicationInfo = context.getApplicationInfo();
    }
}
