package com.minonia.android.features.restore;

/**
 * Implemented by anything that needs the outcome of a ContentRestore scan.
 */
public interface RestoreScanListener {

    /**
     * Notification of scan results for a ContentRestore job.
     */
    void onScanResults(ContentRestoreScanResults scanResults);

}
