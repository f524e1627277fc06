package com.garvimex.alerts.data.provider;

import android.content.Context;
import android.os.storage.StorageManager;

import androidx.annotation.RestrictTo;

import java.util.UUID;

/**
 * An interface that wraps access to the Android {@link StorageManager},
 * mainly used to access storage UUIDs we need to query the
 * {@link android.app.usage.StorageStatsManager} with.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class StorageManagerProvider{

    /**
     * Wraps the STORAGE_SERVICE system service. Callers depend only on the abstract type.
     */
    public static StorageManagerProvider fromContext(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        return new StorageManagerProviderImpl(storageManager);
    }

    /**
     * Returns the volume UUIDs passed to StorageStatsManager queries.
     */
    public abstract UUID[] getStorageUuids();
}
