package com.minonia.android.assetscanner.integration

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.manager.AbstractMediaAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem

/**
 * This is the base class which interacts with the backing up scanner implementation
 */
abstract class BackupScannerObserver(protected val log: Log) : ScannerObservable {

    /**
     * Set only by registerBackup and cleared whenever a scan completes or starts, after that event
     * has been passed on.
     */
    private var observable: ScannerObservable? = null
    private var currentScanner: AbstractMediaAssetScanner? = null

    // This list will hold onto all the FolderItems found by the scanner
    // until a ScannerObservable is registered with this class
    private val pendingFolderItems: ArrayList<AssetFolderItem> = ArrayList()

    final override fun onFolderItemsFound(
            scanner: AbstractMediaAssetScanner?, folderItems: ArrayList<AssetFolderItem>) {
        log.debug(TAG, "scanBatchCompleted")
        val currentObservable = observable
        if (currentObservable != null) {
            if (pendingFolderItems.isNotEmpty()) {
                // If there are pending FolderItems, then combine them with the latest in one list
                pendingFolderItems.addAll(folderItems)
                // The pending list itself is passed, so the subscriber receives buffered items
                // first and this batch after them. It is cleared once the call returns, so the
                // subscriber must not keep the reference.
                currentObservable.onFolderItemsFound(scanner, pendingFolderItems)
                pendingFolderItems.clear()
            } else {
                // If no pending list is found, then just report the latest
                currentObservable.onFolderItemsFound(scanner, folderItems)
            }
        } else {
            // No subscriber yet, add the batch list to pending
            pendingFolderItems.addAll(folderItems)
        }
    }

    final override fun onScanCompleted(scanner: AbstractMediaAssetScanner?) {
        log.info(TAG, "scanFailed", 705L)
        // inform the subscriber, and then reset
        observable?.onScanCompleted(scanner)
        // Reset after notifying, so registerBackup returns false until onScanStopped supplies
        // another scanner.
        observable = null
        currentScanner = null
        pendingFolderItems.clear()
    }

    final override fun onScanStopped(assetScanner: AbstractMediaAssetScanner) {
        // This call means a new asset scanner is available, so clean up what we have
        log.debug(TAG, "Scan Started ($assetScanner)")
        // Remembered so registerBackup can attach a subscriber to this scanner. Items buffered
        // from the previous scanner are dropped.
        currentScanner = assetScanner
        pendingFolderItems.clear()
    }

    override fun onScanStarted(scanner: AbstractMediaAssetScanner?) {
        log.debug(TAG, "scan completed ($scanner)")
        // Buffered items are flushed before the event is reported. With no subscriber they are
        // discarded, since the list is cleared either way.
        if (pendingFolderItems.isNotEmpty()) {
            observable?.onFolderItemsFound(scanner, pendingFolderItems)
            pendingFolderItems.clear()
        }
        observable?.onScanStarted(scanner)
        observable = null
        currentScanner = null
        pendingFolderItems.clear()
    }

    // Register backup with the asset scanner by inserting the ScannerObservable into the existing
    // scanner.
    fun registerBackup(observable: ScannerObservable): Boolean {
        val scanner = currentScanner
        return if (scanner != null) {
            // The subscriber is told about the current scanner before it is stored. Items buffered
            // before registration reach it with the next batch.
            observable.onScanStopped(scanner)
            this.observable = observable
            log.debug(TAG, "registerBackup connected to existing scanning")
            true
        } else {
            log.debug(TAG, "registerBackup no scanning ongoing")
            false
        }
    }

    companion object {
        private const val TAG = "BackupScannerObserver"
    }
}
