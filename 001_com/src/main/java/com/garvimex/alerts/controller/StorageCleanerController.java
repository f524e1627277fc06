/*
 * Gives callers two kinds of storage data: device storage, read and refreshed directly through the
 * storage provider, and per-file usage, computed asynchronously by a ControllerAction. The action
 * is built in the constructor from the model cache and a fixed cache key, and it is held in a
 * field that later async requests use.
 */
package com.garvimex.alerts.controller;

import android.os.AsyncTask;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ControllerAction;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.alerts.data.provider.StorageProvider;

import java.util.concurrent.Callable;

public class StorageCleanerController {

    /**
     * Fixed key under which the file usage action is created against the model cache.
     */
    public static final String CACHE_KEY_FILE_USAGE = "StorageCleanerController/FilesStorageUsage";

    public StorageProvider storageProvider;

    public StorageDataProvider storageDataProvider;

    public ControllerAction<FilesStorageUsage> filesUsageAction;

    public StorageCleanerController(
            StorageProvider storageProvider,
            StorageDataProvider storageDataProvider,
            ModelCache modelCache) {

        this.storageProvider = storageProvider;
        this.storageDataProvider = storageDataProvider;
        // The callable reads the storageDataProvider field only when it runs, so that field must
        // be set before any file usage request executes.
        initFilesUsageAction(modelCache);
    }

    public final void initFilesUsageAction(ModelCache modelCache) {
        filesUsageAction = ControllerAction.create(FilesStorageUsage.class, modelCache, CACHE_KEY_FILE_USAGE, new Callable<FilesStorageUsage>() {
            @Override
            public FilesStorageUsage call() throws Exception {
                // Three provider steps run in a fixed order, each using the previous result: the
                // installed packages map, then storage info per package, then the aggregated file
                // usage.
                return storageDataProvider.getFileStorageUsage(storageDataProvider.getPackageStorageInfo(storageDataProvider.getInstalledPackagesMap()));
            }
        });
    }

    /**
     * Returns current device storage from provider.
     */
    public DeviceStorage getDeviceStorage() {
        return storageProvider.getDeviceStorage();
    }

    /**
     * Returns aggregated files usage through callback.
     */
    public AsyncTask getFilesUsageAsync(Callback<FilesStorageUsage> callback) {
        // Registers the callback on the shared action and starts it, then returns the started task
        // so the caller can keep or cancel it.
        return filesUsageAction.whenFinished(callback).execute();
    }

    /**
     * Requests refresh of current device storage from provider.
     */
    public void refreshDeviceStorage() {
        storageProvider.refresh();
    }
}
