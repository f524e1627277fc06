/*
 * Supplies the unused-file list from StorageApi on the first selection read; SelectionSource then
 * marks each file selected and caches the map.
 */
package com.garnenex.storage.manager.junkcleaner.state;

import com.garvimex.tools.StorageApi;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;

public class UnusedFilesSource extends SelectionSource<UnusedFile> {
    private StorageApi storageApi;

    public UnusedFilesSource(StorageApi storageApi) {
        this.storageApi = storageApi;
    }

    @Override
    protected List<UnusedFile> loadItems() {
        return storageApi.getUnusedFiles();
    }
}
