/*
 * Adds up StorageStatsManager figures for one package across several storage volumes into a single
 * StorageUsageStats. The manager is supplied at construction; fromContext in
 * StorageStatsMangerProvider builds it from the system service. Each call then queries the manager
 * once per volume UUID for the current user.
 */
package com.garvimex.alerts.data.usage;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.alerts.data.model.StorageUsageStats;

import java.io.IOException;
import java.util.UUID;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StorageStatsManagerProviderImpl extends StorageStatsMangerProvider {
    public final StorageStatsManager storageStatsManager;

    public StorageStatsManagerProviderImpl(StorageStatsManager storageStatsManager) {
        this.storageStatsManager = storageStatsManager;
    }

    /**
     * Sums app, cache and data bytes over every UUID, so an empty array yields stats of all zeros.
     * If any volume lookup throws NameNotFoundException or IOException, the partial sums are
     * discarded, the error is reported and Maybe.nothing() is returned. A SecurityException is not
     * caught and reaches the caller.
     */
    @RequiresApi(api = 26)
    @Override
    public Maybe<StorageUsageStats> getStorageUsageForPackage(UUID[] uuids, String packageName) throws SecurityException {
        try {
            long appSize = 0;
            long cacheSize = 0;
            long dataSize = 0;

            for (UUID uuid : uuids) {
                // Process.myUserHandle() limits each query to the user this process runs as.
                StorageStats stats = storageStatsManager.queryStatsForPackage(uuid, packageName, Process.myUserHandle());
                appSize += stats.getAppBytes();
                cacheSize += stats.getCacheBytes();
                dataSize += stats.getDataBytes();
            }

            return Maybe.just(new StorageUsageStats(
                    appSize,
                    cacheSize,
                    dataSize
            ));
        } catch (PackageManager.NameNotFoundException e) {
            BugTracker.report(e);
        } catch (IOException e) {
            BugTracker.report(e);
        }

        return Maybe.nothing();
    }
}
