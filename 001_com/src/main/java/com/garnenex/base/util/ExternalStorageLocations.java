/*
 * Clears the app's primary external cache and files directories; StorageLocations.create picks
 * this class on older API levels.
 */
package com.garnenex.base.util;

import android.annotation.TargetApi;
import android.content.Context;

import com.garnenex.base.helper.FileDeleter;

import java.io.File;

@TargetApi(9)
public class ExternalStorageLocations extends StorageLocations {
    private final File cacheDir;
    private final File filesDir;

    protected ExternalStorageLocations(File cacheDir, File filesDir) {
        this.cacheDir = cacheDir;
        this.filesDir = filesDir;
    }

    public static ExternalStorageLocations create(Context context) {
        // Both directories are looked up once, here. Android returns null for either one when
        // external storage is unavailable.
        final File cacheDir = context.getExternalCacheDir();
        final File filesDir = context.getExternalFilesDir(null);
        return new ExternalStorageLocations(cacheDir, filesDir);
    }

    @Override
    public void clean() {
        FileDeleter.deleteRecursively(cacheDir);
        FileDeleter.deleteRecursively(filesDir);
    }

}
