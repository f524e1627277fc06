/*
 * Repository that gives the storage screen device totals straight from StorageApi and a usage
 * breakdown loaded through a ControllerAction bound to the cache under the key storage_usage. The
 * action is built once in the constructor. Each loadUsage call attaches the callback and executes
 * the action, and clearCache evicts the same key.
 */
package com.garnenex.storage.manager.usage.model;

import android.os.AsyncTask;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ControllerAction;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.tools.StorageApi;

import java.util.concurrent.Callable;

public class StorageUsageRepository {
    private ModelCache cache;

    private StorageApi storageApi;

    private ControllerAction<StorageUsage> usageAction;

    public StorageUsageRepository(ModelCache cache, StorageApi storageApi) {
        this.cache = cache;
        this.storageApi = storageApi;

        // This must run in the constructor so usageAction is set before loadUsage can be called.
        createUsageAction(cache);
    }

    public void refreshStorage() {
        storageApi.refreshDeviceStorage();
    }

    /**
     * Reads whatever StorageApi currently holds; refreshing is the separate refreshStorage call.
     */
    public DeviceStorage getDeviceStorage() {
        return storageApi.getDeviceStorage();
    }

    public AsyncTask loadUsage(Callback<StorageUsage> callback) {
        // Returns the AsyncTask that execute gives back.
        return usageAction.whenFinished(callback).execute();
    }

    /**
     * This key must match the one passed to ControllerAction.create, or the eviction misses the
     * cached usage.
     */
    public void clearCache() { cache.evict("storage_usage"); }

    private void createUsageAction(ModelCache cache) {
        usageAction = ControllerAction.create(StorageUsage.class, cache, "storage_usage", new Callable<StorageUsage>() {
            @Override
            public StorageUsage call() throws Exception {
                return buildStorageUsage();
            }

            public StorageUsage buildStorageUsage() {
                // Builds the value from two separate StorageApi calls, file storage usage and the
                // others size.
                return new StorageUsage(storageApi.getFileStorageUsage(), storageApi.getOthersSize());
            }
        });
    }
}
