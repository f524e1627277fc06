package com.avast.android.sdk.antivirus.util;

import com.avast.android.sdk.antivirus.ScanResultStructure;

import java.util.List;

/**
 * Immutable value for one scanned file, handed to onProgressUpdate. processedCount includes this
 * file and starts at 1.
 */
public final class ScanDirectoryProgress {

    public final String filePath;

    public final List<ScanResultStructure> results;

    public final int processedCount;

    public ScanDirectoryProgress(int processedCount, String filePath, List<ScanResultStructure> results) {
        this.processedCount = processedCount;
        this.filePath = filePath;
        this.results = results;
    }
}
