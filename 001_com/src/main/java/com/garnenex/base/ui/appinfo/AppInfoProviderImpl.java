package com.garnenex.base.ui.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Reads app icons from the package manager; an app that is no longer installed gets the system's
 * default icon.
 */
public class AppInfoProviderImpl implements AppIconProvider {
    private final Context context;
    private final PackageManager packageManager;

    public AppInfoProviderImpl(Context context, PackageManager packageManager) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public Drawable getAppIcon(String packageName) {
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }
}
