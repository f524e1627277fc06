package com.avast.android.sdk.antivirus.internal;

import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Default locations of a directory scan: the shared storage, when it is mounted.
 */
public class ScanPathProvider {

    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return paths;
    }
}
