/*
 * Builds a DeviceStorage from the data directory as non-removable primary storage plus secondary
 * storages derived from Context.getExternalFilesDirs(null). Each app-specific directory is trimmed
 * to its volume root with ANDROID_DATA_PATTERN before the removable rules are applied.
 * loadStorages fills the fields, and the constructor and refresh wrap them in a new DeviceStorage,
 * so getDeviceStorage returns a snapshot until refresh is called.
 */
package com.garvimex.alerts.data.provider;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.EnvironmentWrapper;
import com.garvimex.alerts.data.model.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class KitKatStorageProvider implements StorageProvider {
    /**
     * Case-insensitive, with a greedy group 1 that captures everything before the last
     * "/android/data" segment; for example "/storage/sdcard1/Android/data/com.example/files" gives
     * "/storage/sdcard1".
     */
    public static final Pattern ANDROID_DATA_PATTERN = Pattern.compile("^(.*)\\/android\\/data.*", Pattern.CASE_INSENSITIVE);
    public Context context;
    public EnvironmentWrapper environment;
    public Storage primaryStorage;
    public ArrayList secondaryStorages;
    public DeviceStorage deviceStorage;

    public KitKatStorageProvider(Context context, EnvironmentWrapper environmentWrapper) {
        this.context = context;
        this.environment = environmentWrapper;
        loadStorages();
        deviceStorage = new DeviceStorage(primaryStorage, secondaryStorages);
    }

    public final void loadStorages(){
        primaryStorage = new Storage(environment.getDataDir());
        primaryStorage.setRemovable(false);
        secondaryStorages = new ArrayList<>();

        String primaryExternalStorage
                = environment.getExternalStorageDir().getAbsolutePath();

        // One app-specific files directory per external volume; entries can be null for volumes
        // that are not currently available, and the loop skips those.
        File[] externalFileDirs = context.getExternalFilesDirs(null);
        if(externalFileDirs!=null) {
            for (File externalFileDir : externalFileDirs) {
                if(externalFileDir == null || externalFileDir.getAbsolutePath() == null){
                    continue;
                }
                Matcher androidDataMatcher = ANDROID_DATA_PATTERN.matcher(externalFileDir.getAbsolutePath());
                // Paths without an android/data segment are used as they are.
                File secondaryDir = androidDataMatcher.find()? new File(androidDataMatcher.group(1)):externalFileDir;

                Storage storage = new Storage(secondaryDir);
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
        primaryStorage = null;
        secondaryStorages = null;
        loadStorages();
        deviceStorage = new DeviceStorage(primaryStorage, secondaryStorages);
    }

}
