/*
 * Supplies the unused-app list from StorageApi on the first selection read; SelectionSource then
 * marks each app selected and caches the map.
 */
package com.garnenex.storage.manager.junkcleaner.state;

import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.StorageApi;

import java.util.List;

public class UnusedAppsSource extends SelectionSource<UnusedApp> {
    private StorageApi storageApi;

    public UnusedAppsSource(StorageApi storageApi) {
        this.storageApi = storageApi;
    }

    @Override
    protected List<UnusedApp> loadItems() {
        return storageApi.getUnusedApps();
    }
}
