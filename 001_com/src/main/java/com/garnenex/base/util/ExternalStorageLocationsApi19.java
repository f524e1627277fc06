/*
 * Clears the app's external cache and files directories on every storage volume the platform
 * reports; StorageLocations.create uses it on newer API levels.
 */
package com.garnenex.base.util;

import android.annotation.TargetApi;
import android.content.Context;

import com.garnenex.base.helper.FileDeleter;

import java.io.File;

@TargetApi(19)
public class ExternalStorageLocationsApi19 extends StorageLocations {
    private final File[] cacheDirs;
    private final File[] filesDirs;

    protected ExternalStorageLocationsApi19(File[] cacheDirs, File[] filesDirs) {
        this.cacheDirs = cacheDirs;
        this.filesDirs = filesDirs;
    }

    public static ExternalStorageLocationsApi19 create(Context context) {
        // The arrays hold one entry per volume and are captured here, so volumes added later are
        // not cleaned.
        final File[] cacheDirs = context.getExternalCacheDirs();
        final File[] filesDirs = context.getExternalFilesDirs(null);
        return new ExternalStorageLocationsApi19(cacheDirs, filesDirs);
    }

    @Override
    public void clean() {
        for(final File cacheDir : cacheDirs) {
            FileDeleter.deleteRecursively(cacheDir);
        }

        for(final File filesDir : filesDirs) {
            FileDeleter.deleteRecursively(filesDir);
        }
    }
}
