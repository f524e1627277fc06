/*
 * Turns each app's resource usage into snapshot metrics, tagging every metric with the app's
 * stored hash or, when no hash is known or raw names are requested, with its package name. collect
 * reads the package-to-hash map once, then walks the usages. It skips apps that used no CPU time.
 * It adds the second group of high-CPU/IO metrics only when that data exists and covers some app
 * time.
 */
package com.garnenex.diagnostic.data.snapshot;

import android.content.Context;

import com.garnenex.appinventory.data.AppInventoryDatabase;
import com.garnenex.diagnostic.data.model.app.performance.AppUsage;
import com.garnenex.diagnostic.data.model.app.performance.Data;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class AppUsageSnapshot extends Snapshot {
    private AppInventoryDatabase database;
    private Collection<AppUsage> usages;
    private boolean rawPackageNames;

    public AppUsageSnapshot(Context context, Date date, AppInventoryDatabase database, Collection<AppUsage> usages, boolean rawPackageNames) {
        super(context, date, "apps_usage_snapshot");
        this.database = database;
        this.usages = usages;
        this.rawPackageNames = rawPackageNames;
    }

    /**
     * Opens a new AppInventoryDatabase for the hash lookup; the other constructor lets a database
     * be supplied instead.
     */
    public AppUsageSnapshot(Context context, Date date, Collection<AppUsage> usages, boolean rawPackageNames) {
        this(context, date, new AppInventoryDatabase(), usages, rawPackageNames);
    }

    @Override
    protected void collect() {
        // Read once before the loop so each usage costs a map lookup rather than a DAO call.
        Map<String, String> fingerprints = database.getAndroidAppDao().mapPackageToHash();
        for (AppUsage usage : usages) {
            Data data = usage.getTotalUsage();
            // Skip apps that used no CPU time
            if ((data.getSystemTime() + data.getUserTime()) > 0) {
                String packageName = usage.getPackageName();
                String nameOrFingerprint = fingerprints.get(packageName);
                // rawPackageNames wins over a found hash, so with it true every metric carries the
                // package name; a package missing from the map also falls back to its name.
                if (nameOrFingerprint==null || rawPackageNames)
                    nameOrFingerprint = packageName;

                // The long and double record overloads drop values at or below zero, so one app
                // can emit fewer than these six metrics.
                record("vss_memory", data.getVss(), nameOrFingerprint);
                record("rss_memory", data.getRss(), nameOrFingerprint);
                // "%.6f" keeps six decimals, so a CPU share of 0.1234567 is written as "0.123457".
                record("cpu_percent", data.getCpuPercent(), nameOrFingerprint, "%.6f");
                record("cpu_user_time", data.getUserTime(), nameOrFingerprint);
                record("cpu_system_time", data.getSystemTime(), nameOrFingerprint);
                record("io_percent", data.getIOPercent(), nameOrFingerprint, "%.6f");

                Data highCpuIo = usage.getHighCpuIoUsage();
                // The high-usage group is skipped when getHighCpuIoUsage returns null or its total
                // app time is zero.
                if (highCpuIo != null && highCpuIo.getTotalAppTime() > 0) {
                    record("high_cpu_percent", highCpuIo.getCpuPercent(), nameOrFingerprint, "%.6f");
                    record("high_cpu_user_time", highCpuIo.getUserTime(), nameOrFingerprint);
                    record("high_cpu_system_time", highCpuIo.getSystemTime(), nameOrFingerprint);
                    record("high_io_percent", highCpuIo.getIOPercent(), nameOrFingerprint, "%.6f");
                    record("high_io_time", highCpuIo.getAppIoTime(), nameOrFingerprint);
                }
            }
        }
    }
}
