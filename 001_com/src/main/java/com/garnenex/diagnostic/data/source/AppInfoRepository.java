package com.garnenex.diagnostic.data.source;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

/**
 * Finds the installed app behind a Linux uid, remembering each answer.
 */
public class AppInfoRepository {
    private final PackageManager packageManager;
    private final SparseArray<AppInfo> cache = new SparseArray<>();

    public AppInfoRepository(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * The app that owns uid, or null when no package has it. processName is used as the app name
     * when the package has no label.
     */
    public synchronized AppInfo getAppInfo(int uid, String processName) {
        AppInfo info = cache.get(uid);
        if (info != null) {
            return info;
        }
        String[] packages = packageManager.getPackagesForUid(uid);
        if (packages == null || packages.length == 0) {
            return null;
        }
        try {
            ApplicationInfo app = packageManager.getApplicationInfo(packages[0], 0);
            CharSequence label = packageManager.getApplicationLabel(app);
            String name = label != null ? label.toString() : processName;
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            info = new AppInfo(packages[0], name, system);
        } catch (PackageManager.NameNotFoundException e) {
            info = new AppInfo(packages[0], processName, false);
        }
        cache.put(uid, info);
        return info;
    }

    public static class AppInfo {
        private final String packageName;
        private final String appName;
        private final boolean ignored;

        public AppInfo(String packageName, String appName, boolean ignored) {
            this.packageName = packageName;
            this.appName = appName;
            this.ignored = ignored;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppName() {
            return appName;
        }

        /** System apps are left out of app alerts. */
        public boolean isIgnored() {
            return ignored;
        }
    }
}
