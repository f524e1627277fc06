package com.minonia.mobilecomponents.android.assetscanner.observable

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.manager.AbstractMediaAssetScanner

/**
 * This interface is responsible for notifying the progress of the asset scanner to its observers.
 */
interface ScannerObservable {

    /**
     * This method will be called when the scanner starts scanning the assets.
     */
    fun onScanStarted(assetScanner: AbstractMediaAssetScanner?)

    /**
     * This method will be called when the scanner completes scanning the assets.
     */
    fun onScanCompleted(assetScanner: AbstractMediaAssetScanner?)

    /**
     * This method will be called after the scanner scans a batch of assets.
     */
    fun onFolderItemsFound(assetScanner: AbstractMediaAssetScanner?, folderItems: ArrayList<AssetFolderItem>)

    /**
     * This method will be called when the scanner stops.
     */
    fun onScanStopped(assetScanner: AbstractMediaAssetScanner)
}
