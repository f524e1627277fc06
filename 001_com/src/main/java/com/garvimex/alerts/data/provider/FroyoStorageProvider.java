/*
 * Describes device storage as the internal data directory plus at most one external storage
 * directory, wrapped in a DeviceStorage that refresh rebuilds.
 */
package com.garvimex.alerts.data.provider;

import android.os.Environment;

import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.Storage;

import java.io.File;
import java.util.ArrayList;

public class FroyoStorageProvider implements StorageProvider {

    private DeviceStorage deviceStorage;
    private Storage dataStorage;
    private ArrayList<Storage> externalStorages = new ArrayList<Storage>();

    public FroyoStorageProvider() {
        // Runs before any refresh, so getDeviceStorage first returns a DeviceStorage built from a
        // null data storage and an empty external list.
        deviceStorage = new DeviceStorage(dataStorage, externalStorages);
    }

    @Override
    public DeviceStorage getDeviceStorage() {
        return deviceStorage;
    }

    @Override
    public void refresh() {
        dataStorage = null;
        externalStorages = null;
        // The internal data directory is always marked non-removable.
        dataStorage = new Storage(Environment.getDataDirectory());
        dataStorage.setRemovable(false);
        externalStorages = new ArrayList<Storage>();
        File externalFile = Environment.getExternalStorageDirectory();
        // External storage is added only when the platform reports a directory, so the list may
        // stay empty.
        if (externalFile != null) {
            externalStorages.add(new Storage(externalFile));
        }
        // A new DeviceStorage is built on each call, so one fetched before refresh keeps the old
        // storages.
        deviceStorage = new DeviceStorage(dataStorage, externalStorages);
    }
}
