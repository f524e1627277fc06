/*
 * Keeps a list of transfer observers and fans each transfer event out to them on the main
 * dispatcher. Every notify call launches one coroutine that copies the observer list under its
 * lock, then calls the matching callback on each observer in the order they were added.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.callback

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import java.util.Collections
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FolderItemTransferObserverStore @Inject internal constructor(
    private val coroutineContextProvider: CoroutineContextProvider
) : CoroutineScope {

    /**
     * All access to this list, including the copies, synchronizes on the list itself, the same
     * monitor synchronizedList uses internally.
     */
    private val observers = Collections.synchronizedList(arrayListOf<FolderItemTransferObservable>())

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.mainDispatcher

    fun notifyTransferCompleted(folderItem: FolderItem) {
        synchronized(observers) {
            this.launch(coroutineContext) {
                // Iterating a copy lets observers be added without a
                // ConcurrentModificationException; an observer added after the copy is taken
                // misses that event.
                for (obs in synchronized(observers) { observers.toList() }) {
                    obs.onTransferCompleted(folderItem)
                }
            }
        }
    }

    fun notifyTransferStarted(folderItem: FolderItem) {
        synchronized(observers) {
            this.launch {
                for (obs in synchronized(observers) { observers.toList() }) {
                    obs.onTransferStarted(folderItem)
                }
            }
        }
    }

    /**
     * An observer already in the list, by equals, is not added again, so it gets each event once.
     */
    fun addObserver(folderItemTransferObservable: FolderItemTransferObservable) = synchronized(observers) {
        if(!observers.contains(folderItemTransferObservable)) {
            observers.add(folderItemTransferObservable)
        }
    }

    fun notifyTransferProgress(folderItem: FolderItem, progress: Float) {
        synchronized(observers) {
            this.launch(coroutineContext) {
                for (obs in synchronized(observers) { observers.toList() }) {
                    obs.onTransferProgress(folderItem, progress)
                }
            }
        }
    }

    fun notifyTransferFailed(folderItem: FolderItem, exception: Exception) {
        synchronized(observers) {
            this.launch {
                for (obs in synchronized(observers) { observers.toList() }) {
                    obs.onTransferFailed(folderItem, exception)
                }
            }
        }
    }
}
