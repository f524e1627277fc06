/*
 * Deletes the app's whole private data directory, as given by ApplicationInfo.dataDir, when clean
 * is called.
 */
package com.garnenex.base.util;

import android.content.Context;

import com.garnenex.base.helper.FileDeleter;

import java.io.File;

public class DataDirectory implements Cleanable {
    private final File dataDir;

    /**
     * The path is fixed here; clean deletes whatever lies under it at that time.
     */
    protected DataDirectory(final File dataDir) {
        this.dataDir = dataDir;
    }

    public static DataDirectory create(final Context context) {
        final File dataDir = new File(context.getApplicationInfo().dataDir);
        return new DataDirectory(dataDir);
    }

    @Override
    public void clean() {
        FileDeleter.deleteRecursively(dataDir);
    }
}
