package com.avast.android.sdk.networksecurity;

import com.avast.android.sdk.networksecurity.scan.ScanProgress;
import com.avast.android.sdk.networksecurity.scan.results.AllScanResults;

import org.jetbrains.annotations.NotNull;

/**
 * Listener interface for scan operations.
 */
public interface ScanListener {
    
    /**
     * Called when a scan has started.
     * 
     * @param progress Initial progress information
     */
    void onScanStarted(@NotNull ScanProgress progress);
    
    /**
     * Called during scan progress.
     * 
     * @param progress Current scan progress
     */
    void onScanProgress(@NotNull ScanProgress progress);
    
    /**
     * Called when a scan has completed.
     * 
     * @param scanResults Results from all completed scans
     */
    void onScanCompleted(@NotNull AllScanResults scanResults);
}
