/*
 * Acts as a composite ScannerObservable: each scanner callback it receives is relayed, with the
 * same arguments, to every observer in its list, in list order.
 */
package com.minonia.mobilecomponents.android.assetscanner.observerstore

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.manager.AbstractMediaAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import javax.inject.Inject

/**
 * This class is responsible for saving the observers of asset scanner
 */
class AssetObserverStore @Inject constructor() : ScannerObservable {
    /**
     * Callers add and remove observers by changing this list directly; every relay below locks it,
     * so changes made under the same lock cannot interleave with a relay.
     */
    val observers: ArrayList<ScannerObservable> = ArrayList()

    override fun onScanStarted(assetScanner: AbstractMediaAssetScanner?) {
        // The lock is held while observers run, so a slow observer delays relays on other threads,
        // and an exception from one observer ends the loop before later observers are called.
        synchronized(observers) {
            for (observer in observers) {
                observer.onScanStarted(assetScanner)
            }
        }
    }

    override fun onScanCompleted(assetScanner: AbstractMediaAssetScanner?) {
        synchronized(observers) {
            for (observer in observers) {
                observer.onScanCompleted(assetScanner)
            }
        }
    }

    override fun onFolderItemsFound(assetScanner: AbstractMediaAssetScanner?, folderItems: ArrayList<AssetFolderItem>) {
        synchronized(observers) {
            for (observer in observers) {
                observer.onFolderItemsFound(assetScanner, folderItems)
            }
        }
    }

    override fun onScanStopped(assetScanner: AbstractMediaAssetScanner) {
        synchronized(observers) {
            for (observer in observers) {
                observer.onScanStopped(assetScanner)
            }
        }
    }

}
