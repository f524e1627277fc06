package com.garvimex.alerts.data.model;

import android.os.Environment;

import java.io.File;

/**
 * Instance access to android.os.Environment, so that storage code can be handed another one.
 */
public class EnvironmentWrapper {
    private static final EnvironmentWrapper INSTANCE = new EnvironmentWrapper();

    /** The public directories of external storage. */
    public enum ExternalStoragePublicDirectoryType {
        DOWNLOADS(Environment.DIRECTORY_DOWNLOADS),
        MUSIC(Environment.DIRECTORY_MUSIC),
        PICTURES(Environment.DIRECTORY_PICTURES),
        MOVIES(Environment.DIRECTORY_MOVIES),
        DCIM(Environment.DIRECTORY_DCIM),
        DOCUMENTS(Environment.DIRECTORY_DOCUMENTS);

        public final String directory;

        ExternalStoragePublicDirectoryType(String directory) {
            this.directory = directory;
        }
    }

    public static EnvironmentWrapper getInstance() {
        return INSTANCE;
    }

    public File getDataDir() {
        return Environment.getDataDirectory();
    }

    public File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public boolean isExternalStorageEmulated() {
        return Environment.isExternalStorageEmulated();
    }

    public boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    public File getExternalStoragePublicDirectory(ExternalStoragePublicDirectoryType type) {
        return Environment.getExternalStoragePublicDirectory(type.directory);
    }
}
