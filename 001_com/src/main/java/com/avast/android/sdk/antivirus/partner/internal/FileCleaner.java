package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;

/**
 * Cleaning procedures for file system
 */
public abstract class FileCleaner {

    /** Deletes the VPS APK files in the directory, then the directory itself once it is empty */
    public static void cleanVpsFiles(File dir) {
        // listFiles returns null when dir is not a directory or cannot be read. Nothing is deleted
        // in that case.
        File[] fileArray = dir.listFiles();
        for (File file : fileArray != null ? fileArray : new File[0]) {
            SdkLog.logger.logDebug("file : %s", file.getName());
            if (file.getName().contains("vps") && file.getName().endsWith(".apk") && !file.delete()) {
                SdkLog.logger.logWarning("Can't delete %s", file.getAbsolutePath());
            }
        }
        File[] remaining = dir.listFiles();
        // The directory goes only when a second listing succeeds and is empty, so any file that
        // could not be deleted keeps it.
        if (remaining != null && remaining.length == 0) {
            FileUtils2.deleteRecursively(dir);
        }
    }
}
