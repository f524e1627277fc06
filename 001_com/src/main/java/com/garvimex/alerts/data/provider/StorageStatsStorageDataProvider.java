/*
 * Overrides getPackageStorageInfo to read per-package sizes from StorageStatsManager across the
 * volume UUIDs reported by StorageManagerProvider. Each available result becomes a
 * PackageStorageInfo; everything else is inherited from AndroidStorageDataProvider.
 */
package com.garvimex.alerts.data.provider;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.garnenex.common.util.Maybe;
import com.garvimex.alerts.data.model.PackageStorageInfo;
import com.garvimex.alerts.data.model.StorageUsageStats;
import com.garvimex.alerts.data.usage.StorageStatsMangerProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * An implementation of {@link StorageDataProvider} that provides app sizes from the framework's
 * {@link android.app.usage.StorageStatsManager}.  This is available for user granted permission on
 * Android 8.0 (Oreo) and above.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StorageStatsStorageDataProvider extends AndroidStorageDataProvider {

    public final StorageStatsMangerProvider storageStatsManagerProvider;
    public final StorageManagerProvider storageManagerProvider;

    public StorageStatsStorageDataProvider(Context context,
                                           StorageStatsMangerProvider storageStatsManagerProvider,
                                           StorageManagerProvider storageManagerProvider) {
        super(context);
        this.storageStatsManagerProvider = storageStatsManagerProvider;
        this.storageManagerProvider = storageManagerProvider;
    }

    @Override
    public List<PackageStorageInfo> getPackageStorageInfo(Map<String, Boolean> appStorageInfo) {
        List<PackageStorageInfo> result = new ArrayList<>();

        if (appStorageInfo == null || appStorageInfo.isEmpty()) {
            return result;
        }

        // The volume UUIDs are fetched once and reused for every package.
        UUID[] storageUuids = storageManagerProvider.getStorageUuids();

        for (Map.Entry<String, Boolean> entry : appStorageInfo.entrySet()) {
            String packageName = entry.getKey();
            boolean isSystemApp = entry.getValue();

            Maybe<StorageUsageStats> storageUsageStatsMaybe;
            try {
                storageUsageStatsMaybe = storageStatsManagerProvider
                        .getStorageUsageForPackage(storageUuids, packageName);
            } catch (SecurityException e) {
                break;
            }

            // Packages for which no stats come back are left out, not added with zero sizes.
            if (storageUsageStatsMaybe.hasValue()) {
                StorageUsageStats storageUsageStats = storageUsageStatsMaybe.getValue();

                PackageStorageInfo packageStorageInfo = new PackageStorageInfo();
                packageStorageInfo.setPackageName(packageName);
                packageStorageInfo.setSystemApp(isSystemApp);
                // Cache, app and data byte counts become the internal cache, code and data sizes;
                // no external sizes are set here.
                packageStorageInfo.setInternalCacheSize(storageUsageStats.cacheBytes);
                packageStorageInfo.setInternalCodeSize(storageUsageStats.appBytes);
                packageStorageInfo.setInternalDataSize(storageUsageStats.dataBytes);

                result.add(packageStorageInfo);
            }
        }

        return result;
    }

}
