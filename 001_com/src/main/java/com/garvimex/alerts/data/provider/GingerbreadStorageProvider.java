/*
 * Builds a DeviceStorage from the data directory as primary storage plus secondary storages taken
 * from the directories MountFileReader reports. loadStorages fills the primary and secondary
 * fields, and the constructor and refresh then wrap them in a new DeviceStorage. getDeviceStorage
 * therefore returns a snapshot that changes only when refresh is called.
 */
package com.garvimex.alerts.data.provider;

import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.EnvironmentWrapper;
import com.garvimex.alerts.data.model.Storage;
import com.garvimex.alerts.util.MountFileReader;

import java.io.File;
import java.util.ArrayList;

public class GingerbreadStorageProvider implements StorageProvider {

    public EnvironmentWrapper environment;
    public MountFileReader mountFileReader;
    public Storage primaryStorage;
    public ArrayList<Storage> secondaryStorages;
    public DeviceStorage deviceStorage;

    public GingerbreadStorageProvider(EnvironmentWrapper environmentWrapper, MountFileReader mountFileReader) {
        this.environment = environmentWrapper;
        this.mountFileReader = mountFileReader;
        loadStorages();
        deviceStorage = new DeviceStorage(primaryStorage, secondaryStorages);
    }

    public final void loadStorages(){
        primaryStorage = new Storage(environment.getDataDir(), false);
        secondaryStorages = new ArrayList<>();

        String primaryExternalStorage
                = environment.getExternalStorageDir().getAbsolutePath();

        File[] secondaryDirs = mountFileReader.getSecondaryDirs();
        if(secondaryDirs!=null) {
            for (File secondaryDir : secondaryDirs) {
                // Null entries and entries without an absolute path are skipped, not added.
                if(secondaryDir == null || secondaryDir.getAbsolutePath() == null){
                    continue;
                }
                Storage storage = new Storage(secondaryDir);
                // A directory at the primary external storage path takes its removable flag from
                // the environment when not emulated; every other directory is marked removable.
                if(primaryExternalStorage.equals(storage.getAbsolutePath())){
                    // The primary external storage is skipped when it is emulated
                    if(environment.isExternalStorageEmulated()){
                        continue;
                    } else {
                        storage.setRemovable(environment.isExternalStorageRemovable());
                    }
                } else {
                    storage.setRemovable(true);
                }

                secondaryStorages.add(storage);
            }
        }
    }

    @Override
    public DeviceStorage getDeviceStorage() {
        return deviceStorage;
    }

    @Override
    public void refresh() {
        // Both fields are cleared and then refilled by loadStorages, and the DeviceStorage is
        // rebuilt so getDeviceStorage reflects the new lists.
        primaryStorage = null;
        secondaryStorages = null;
        loadStorages();
        deviceStorage = new DeviceStorage(primaryStorage, secondaryStorages);
    }

}
