/*
 * Holds the progress of one scanned file in final fields: the running scanned-file count, the
 * file's absolute path and its engine detections, passed from doInBackground to onProgressUpdate.
 */
package com.avast.android.sdk.antivirus.util;

import com.avast.android.sdk.antivirus.partner.detection.Detection;

import java.util.List;

public final class ScanDirectoryProgress {

    public final String filePath;

    public final List<Detection> results;

    public final int processedCount;

    public ScanDirectoryProgress(int processedCount, String filePath, List<Detection> results) {
        this.processedCount = processedCount;
        this.filePath = filePath;
        this.results = results;
    }
}
