/*
 * Takes folder items from registered sources, filters them through validators and puts each
 * accepted item as a download task on a shared DownloadQueue obtained from the provider.
 * startRestore sets the transfer status and notifies observers on a background scope, then
 * processes each source and removes it. Fields such as the skip flag, callback, network
 * restriction and item query are read per task, so they must be set before startRestore. Every
 * queue change here happens while synchronized on the queue instance, and cancelTask treats the
 * queue head as the task in progress.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.bridato.syncdrive.android.network.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import java.lang.ref.SoftReference
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Restores folder items by queueing them as download tasks.
 */
@AutoFactory(allowSubclasses = false)
class DigitalVaultRestoreService(
    @param:Provided val downloadQueueProvider: Provider<DownloadQueue>,
    @param:Provided private val coroutineContextProvider: CoroutineContextProvider,
    @param:Provided private val restoreObserverStore: DVTRestoreObserverStore,
    @param:Provided private val log: Log,
    @param:Provided dvtConfigurable: DvtConfigurable,
    override val dataClassTransfer: DataClassTransfer,
    @param:Provided @param:Named("download-observer-store") val folderItemTransferObserverStore: FolderItemTransferObserverStore,
) : FolderItemRestoreServiceable {

    /**
     * Created lazily, on the first startRestore call, using the default dispatcher.
     */
    private val coroutineScope by lazy {
        CoroutineScope(coroutineContextProvider.defaultDispatcher)
    }

    /**
     * Copied into each task's marked flag; marked tasks never start a new queue and decrement the
     * marked counters instead of adding to the totals.
     */
    var isTransferSkipped: Boolean = false
    /**
     * Attached to every task built in startRestore; may be null.
     */
    var downloadCallback: AbstractDownloadCallback<*>? = null
    /**
     * Read once per item and passed to startNewQueue2 when an unmarked task finds the queue empty.
     */
    var isNetworkRestricted: Boolean = false
    /**
     * Used as the query item of every task created by startRestore.
     */
    var itemQuery: ItemQueryDto? = null

    // -1 means no batch id has been requested yet
    var batchId: Long = -1L

    /**
     * Each source is removed after startRestore processes it, so a source is read once per call;
     * add sources before starting.
     */
    val folderItemSources: MutableCollection<FolderItemSource> = mutableListOf()
    /**
     * An item is queued only if every validator returns true; with no validators every item
     * passes.
     */
    private val folderItemValidators: MutableCollection<FolderItemValidating> = mutableListOf()

    /**
     * Cancel the task that corresponds to the input path
     *
     * @param[path]: String representing the path of the task that needs to be cancelled
     */
    fun cancelTask(path: String) {
        // Locking the queue instance keeps cancellation from interleaving with the enqueue block
        // in startRestore.
        downloadQueueProvider.get().run {
            synchronized(this) {
                log.d("DownloadQueue", "> cancelTask() queueSize=%d", queue.size)
                // peek leaves the head in place; on an empty queue nothing is cancelled.
                val task = queue.peek()
                if (task != null) {
                    // Only the head counts as in progress, so an exact path match with it takes
                    // the active-cancel branch.
                    if (path == task.queryItem.path.path) {
                        log.d("DownloadQueue", "currently processing!")
                        (guiCallback as AbstractGuiCallback<*>).task?.cancel()
                        // Order matters: the GUI task is cancelled first, then the queue callback,
                        // and only then is the current item finished.
                        queueCallback.cancel2()
                        finishCurrentItem2()
                    } else {
                        log.d("DownloadQueue", "NOT currently processing!")
                        // A lookup task with only the path set, batch id -1 and no callback is
                        // handed to removeTask; it reuses the head's folder item.
                        val itemToCancel = ItemQueryDto()
                        itemToCancel.path = Path(path)
                        removeTask(
                            DownloadQueue.DownloadQueuedTask(
                                -1L,
                                itemToCancel,
                                null,
                                task.folderItem,
                            ),
                        )
                    }
                }
                log.d("DownloadQueue", "< cancelTask() queueSize=%d", queue.size)
            }
        }
    }

    /** Cancels every queued download and the one in progress. */
    override fun cancel() {
        // Delegates entirely to the queue, so it affects tasks from any batch, not only this
        // service's.
        downloadQueueProvider.get().cancelAll2()
    }

    override fun startRestore() {
        log.d(TAG, "start restore, request folder item source for list of folder items")
        // Runs asynchronously, so the status change and observer notification are not ordered with
        // the enqueueing below.
        coroutineScope.launch {
            dataClassTransfer.status = "IN_PROGRESS"
            restoreObserverStore.onRestoreStarted(this@DigitalVaultRestoreService)
        }
        val iterator = folderItemSources.iterator()
        while (iterator.hasNext()) {
            val folderItemSource = iterator.next()
            // Items are copied by index from 0 to count minus one; a count of 0 yields none.
            val folderItems: List<FolderItem> = mutableListOf<FolderItem>().apply {
                for (i in 0 until folderItemSource.count) {
                    add(folderItemSource.getItem(i))
                }
            }
            folderItems.forEach { folderItem ->
                for (validator in folderItemValidators) {
                    // Returning to the forEach label skips only this item, acting like continue.
                    if (!validator.validate(folderItem)) return@forEach
                }

                // The batch id is only requested once an item has passed validation
                if (batchId == -1L) {
                    // The batch id is never reset, so all items of every source and later calls
                    // share it; if the sequence holds 4, the batch id becomes 5.
                    batchId = downloadQueueProvider.get().sequence.incrementAndGet()
                }

                val task = DownloadQueue.DownloadQueuedTask(
                    batchId,
                    itemQuery,
                    downloadCallback,
                    folderItem,
                ).apply { marked = isTransferSkipped }

                val downloadQueue = downloadQueueProvider.get()
                val networkRestricted = isNetworkRestricted
                synchronized(downloadQueue) {
                    downloadQueue.log.d(
                        "DownloadQueue",
                        "> putDownloadTaskInQueue(%b) queueSize=%d",
                        networkRestricted,
                        downloadQueue.queue.size,
                    )
                    // Per the log text, savedCount is the cancelled batch threshold: with
                    // savedCount 5, batch 5 is rejected and batch 6 accepted.
                    if (batchId <= downloadQueue.savedCount) {
                        downloadQueue.log.d(
                            "DownloadQueue",
                            "putDownloadTaskInQueue: Rejecting task (task.batchId:%d; mCancelledBatchId:%d)",
                            batchId,
                            downloadQueue.savedCount,
                        )
                        return@forEach
                    }
                    // The new queue starts before the put, only for unmarked tasks arriving at an
                    // empty queue.
                    if (downloadQueue.queue.isEmpty() && !task.marked) {
                        downloadQueue.startNewQueue2(networkRestricted)
                    }
                    // Duplicates are detected with the queue's contains, so equality of
                    // DownloadQueuedTask decides.
                    if (downloadQueue.queue.contains(task)) {
                        downloadQueue.log.e("DownloadQueue", "File already in pending queue, won't be added !!!")
                        return@forEach
                    }
                    // An interrupted put is logged, not rethrown, and the counter updates below
                    // still run.
                    try {
                        downloadQueue.queue.put(task)
                    } catch (exception: InterruptedException) {
                        downloadQueue.log.e("DownloadQueue", exception.toString())
                    }
                    if (!task.marked) {
                        downloadQueue.totalCount++
                        downloadQueue.totalSize += task.queryItem.size
                    } else {
                        downloadQueue.markedCount--
                        downloadQueue.markedBytes -= task.queryItem.size
                    }
                    // The first task in the queue starts the processing
                    if (1 == downloadQueue.queue.size) {
                        downloadQueue.startDownload2()
                    }
                    downloadQueue.log.d("DownloadQueue", "< putDownloadTaskInQueue() queueSize=%d", downloadQueue.queue.size)
                }
            }
            // Removes the source just processed, through the iterator, so the collection is not
            // modified during iteration.
            iterator.remove()
        }
    }

    override fun addObserver(observer: RestoreObserving) {
        val observers = restoreObserverStore.observers
        // Observers are compared by their referents, so an observer is added at most once while
        // its soft reference is still set.
        synchronized(observers) {
            if (observers.firstOrNull { it.get() == observer } == null) {
                observers.add(SoftReference(observer))
            }
        }
    }

    companion object {

        private val TAG = DigitalVaultRestoreService::class.java.name

    }
}
