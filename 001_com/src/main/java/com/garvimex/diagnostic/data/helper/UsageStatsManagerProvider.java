/*
 * Queries UsageStatsManager for a time range and merges the returned UsageStats into one
 * UsageSnapshot per package. It is the concrete provider that UsageStatsProvider.create returns.
 */
package com.garvimex.diagnostic.data.helper;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;

import androidx.annotation.RestrictTo;

import com.garnenex.common.helper.LogHelper;

import java.util.HashMap;
import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class UsageStatsManagerProvider extends UsageStatsProvider {
    public UsageStatsManager usageStatsManager;

    public UsageStatsManagerProvider(final UsageStatsManager usageStatsManager) {
        this.usageStatsManager = usageStatsManager;
    }

    // Keyed by package name. INTERVAL_BEST can return several buckets for one package; their
    // foreground times are summed and the latest last-used time is kept.
    public final HashMap<String, UsageSnapshot> queryUsageStatsByPackage(long startMillis, long endMillis) {
        final List<UsageStats> usageStats;
        try {
            // A SecurityException from the query is logged and turns into an empty map, so callers
            // get no usage rather than an exception.
            usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                    startMillis, endMillis);
        } catch (SecurityException e) {
            LogHelper.error("HANDLED_EXCEPTION", "Caught a security exception that should never occur.", e);
            return new HashMap<>();
        }

        final HashMap<String, UsageSnapshot> usageByPackage = new HashMap<>();
        for (UsageStats snapshot : usageStats) {
            String packageName = snapshot.getPackageName();
            long totalTimeMs = snapshot.getTotalTimeInForeground();
            long lastTimeUsedMs = snapshot.getLastTimeUsed();
            // e.g. buckets of 1000 ms and 500 ms, last used at 200 and 300, merge into 1500 ms
            // last used at 300.
            UsageSnapshot earlier = usageByPackage.get(packageName);
            if (earlier != null) {
                totalTimeMs += earlier.totalForeground;
                lastTimeUsedMs = Math.max(lastTimeUsedMs, earlier.lastUsed);
            }
            UsageSnapshot usage = new UsageSnapshot(totalTimeMs, lastTimeUsedMs);
            // Each put replaces the earlier entry, so the map holds the running totals after every
            // bucket.
            usageByPackage.put(packageName, usage);
        }
        return usageByPackage;
    }


}
