/*
 * Holds the item list that a media scanner exposes as a FolderItemSource and rebuilds it on
 * demand, reporting progress to the observers in the injected AssetObserverStore. A subclass
 * supplies scan(). refresh() runs it on the calling thread, one call at a time per instance, and
 * swaps the result into folderItems between onScanStarted and onScanCompleted. The scanning flag,
 * the scanEnabled flag and the validator list are public, so subclasses and outside callers can
 * read or change them between refreshes.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.assetscanner.observable.ScannerObservable
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractMediaAssetScanner(val assetObserverStore: AssetObserverStore) : FolderItemSource {
    /**
     * When empty, every item passes passesValidators, because all() on an empty list is true.
     */
    val folderItemValidators = Collections.synchronizedList(arrayListOf<FolderItemValidating>())
    val folderItems = Collections.synchronizedList(arrayListOf<FolderItem>())
    /**
     * When false, refresh reports success at once without scanning or notifying observers.
     */
    val scanEnabled: AtomicBoolean = AtomicBoolean(true)
    val scanning = AtomicBoolean(false)

    override fun getItem(index: Int): FolderItem = folderItems[index]

    override val count: Int get() = folderItems.size

    abstract fun scan(): List<FolderItem>

    fun passesValidators(folderItem: AssetFolderItem): Boolean =
            folderItemValidators.all { it.isValid(folderItem) }

    fun addObserver(observer: ScannerObservable) {
        synchronized(assetObserverStore.observers) {
            // Compares by equality, so adding an observer that is already present, or an equal
            // one, still leaves a single entry.
            if (!assetObserverStore.observers.any { it == observer }) {
                assetObserverStore.observers.add(observer)
            }
        }
    }

    @Synchronized
    fun refresh(completion: (result: Boolean, error: Throwable?) -> Unit) {
        if (!scanEnabled.get()) {
            completion(true, null)
            return
        }
        runCatching {
            val currentItems = folderItems
            scanning.set(true)
            assetObserverStore.onScanStarted(this)
            // On failure the current items are left unchanged, onScanStopped is sent (there is no
            // failure callback in ScannerObservable), and the error is rethrown so the outer
            // handler reports completion(false, error).
            runCatching {
                val newItems = scan()
                currentItems.clear()
                currentItems.addAll(newItems)
            }.getOrElse {
                scanning.set(false)
                assetObserverStore.onScanStopped(this)
                throw it
            }
            scanning.set(false)
            assetObserverStore.onScanCompleted(this)
            completion(true, null)
        }.onFailure {
            completion(false, it)
        }
    }
}
