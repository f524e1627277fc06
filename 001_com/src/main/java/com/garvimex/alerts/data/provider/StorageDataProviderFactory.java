/*
 * Chooses a StorageDataProvider for the device. On Oreo or later with usage permission granted, it
 * returns StorageStatsStorageDataProvider backed by the StorageStatsManager and StorageManager
 * wrappers; otherwise it returns AndroidStorageDataProvider.
 */
package com.garvimex.alerts.data.provider;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.garvimex.alerts.data.usage.StorageStatsMangerProvider;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.PermissionHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StorageDataProviderFactory {
    public static StorageDataProvider get(Context context) {
        AndroidVersion androidVersion = new AndroidVersion();
        PermissionHelper permissionHelper = PermissionHelper.Factory.create(context);

        // Both conditions are checked on every call, so granting the permission later changes the
        // provider returned next time.
        if (androidVersion.isGreaterThanOrEqualToOreo() && permissionHelper.isUsagePermissionGranted()) {
            StorageManagerProvider storageManagerProvider = StorageManagerProvider.fromContext(context);
            StorageStatsMangerProvider storageStatsMangerProvider = StorageStatsMangerProvider.fromContext(context);
            return new StorageStatsStorageDataProvider(context, storageStatsMangerProvider, storageManagerProvider);
        } else {
            return new AndroidStorageDataProvider(context);
        }
    }
}
