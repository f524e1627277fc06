/*
 * Builds the unused-app list from the app inventory: apps not used in the two weeks before a given
 * time, narrowed to installed packages, then paired with their storage info. The inventory query,
 * install filter and storage query run in that order, and only apps that come back from the
 * storage query appear in the result.
 */
package com.garvimex.diagnostic.appusage.query;

import android.text.format.DateUtils;

import com.garvimex.alerts.data.model.PackageStorageInfo;
import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.base.data.network.InstalledPackageInfo;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InventoryUnusedAppSource implements UnusedAppSource {

    private final AndroidAppDao appInventory;
    private final StorageDataProvider storageProvider;
    private final InstalledPackageInfo packageFilter;

    /**
     * Passed unchanged to the inventory query to restrict which apps it returns.
     */
    private final String category;

    public InventoryUnusedAppSource(AndroidAppDao appInventory,
            StorageDataProvider storageProvider, InstalledPackageInfo packageFilter, String category
    ) {
        this.appInventory = appInventory;
        this.storageProvider = storageProvider;
        this.packageFilter = packageFilter;
        this.category = category;
    }

    /**
     * For asOf of 2,000,000,000 ms the cutoff is 2,000,000,000 minus 1,209,600,000, which is
     * 790,400,000 ms.
     */
    @Override
    public final List<UnusedApp> getUnusedApps(long asOf) {
        // Load all apps that were not used within the past two weeks.
        List<AndroidApp> unusedApps = appInventory.getAppsNotUsedSince(
                asOf - DateUtils.WEEK_IN_MILLIS * 2, category);

        // Map each app's package name to its app model.
        Map<String, AndroidApp> appsByPackageName = new HashMap<>(unusedApps.size());
        // Maps package name to its system-app flag, the form the storage query takes.
        Map<String, Boolean> packageNamesMap = new HashMap<>(unusedApps.size());

        for (AndroidApp app : unusedApps) {
            String packageName = app.packageName;
            // Apps the inventory still lists but that are no longer installed are left out of both
            // maps.
            if (packageFilter.isInstalled(packageName)) {
                appsByPackageName.put(packageName, app);
                packageNamesMap.put(packageName, app.systemApp);
            }
        }

        List<UnusedApp> unusedAppList;

        // The storage query is made only when at least one installed candidate remains.
        if (!packageNamesMap.isEmpty()) {
            // Query storage info for the remaining packages
            List<PackageStorageInfo> storageInfoList = storageProvider.getPackageStorageInfo(packageNamesMap);
            unusedAppList = new ArrayList<>(storageInfoList.size());

            for (PackageStorageInfo storageInfo : storageInfoList) {
                AndroidApp unusedApp = appsByPackageName.get(storageInfo.getPackageName());
                // Storage entries whose package name is not among the candidates are skipped; each
                // result pairs inventory fields with its storage record.
                if (unusedApp != null) {
                    unusedAppList.add(new UnusedApp(unusedApp.packageName,
                            unusedApp.displayName, unusedApp.lastUsed, storageInfo));
                }
            }
        } else {
            // Empty but mutable, like the list built in the other branch.
            unusedAppList = new ArrayList<>(0);
        }

        return unusedAppList;
    }
}
