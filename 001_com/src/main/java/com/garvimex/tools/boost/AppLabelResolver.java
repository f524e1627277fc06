/*
 * Turns a package's storage record into a human-readable app name through the system
 * PackageManager, falling back to the raw package name. The constructor only stores a context, a
 * storage provider and a config object; the static getAppLabel uses none of them and takes its own
 * context.
 */
package com.garvimex.tools.boost;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.data.model.PackageStorageInfo;
import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.tools.EmptyPlaceholder;

public final class AppLabelResolver {
    private EmptyPlaceholder config;
    public Context context;
    public StorageDataProvider storageProvider;

    public AppLabelResolver(Context context, StorageDataProvider storageProvider, EmptyPlaceholder config) {
        this.context = context;
        this.storageProvider = storageProvider;
        this.config = config;
    }

    /**
     * A package that isn't installed is reported to BugTracker and, like a null label, yields the
     * package name instead, so callers still get something to display.
     */
    public static String getAppLabel(Context context, PackageStorageInfo info) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(info.getPackageName(), 0);
            if (appInfo != null) {
                CharSequence label = context.getPackageManager().getApplicationLabel(appInfo);
                if (label != null) {
                    return label.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            BugTracker.report("Unable to find package", e);
        }
        return info.getPackageName();
    }
}
