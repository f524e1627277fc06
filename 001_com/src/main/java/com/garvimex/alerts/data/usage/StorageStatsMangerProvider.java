/*
 * Abstract source of per-package storage usage, with a factory that binds it to the platform
 * StorageStatsManager. fromContext looks up the service by its string name and wraps it in
 * StorageStatsManagerProviderImpl. Callers then ask that object for usage through
 * getStorageUsageForPackage.
 */
package com.garvimex.alerts.data.usage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.usage.StorageStatsManager;
import android.content.Context;

import androidx.annotation.RestrictTo;

import com.garnenex.common.util.Maybe;
import com.garvimex.alerts.data.model.StorageUsageStats;

import java.util.UUID;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class StorageStatsMangerProvider {

    @TargetApi(26)
    @SuppressLint("WrongConstant")
    public static StorageStatsMangerProvider fromContext(Context context) {
        // The service is requested by a raw string name, which is why the WrongConstant lint check
        // is suppressed on this method.
        final StorageStatsManager sysService = (StorageStatsManager) context.getSystemService("storagestats");
        return new StorageStatsManagerProviderImpl(sysService);
    }

    public abstract Maybe<StorageUsageStats> getStorageUsageForPackage(UUID[] uuid, String packageName) throws SecurityException;
}
