/*
 * Queues folder items from the registered sources into the shared DownloadQueue as one restore
 * batch, and lets callers cancel one item, cancel the queue, and register restore observers.
 * startRestore drains each source, filters items through every validator, and enqueues the
 * survivors under one batch id taken from the queue's sequence. Each queue change happens inside
 * synchronized(downloadQueue), because the queue and its counters are shared with other users of
 * DownloadQueue. The restore-started notification is sent from a coroutine on the IO context, and
 * observers are held as soft references.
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
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue.DownloadQueuedTask
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore

import java.lang.ref.SoftReference

import javax.inject.Named
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AutoFactory(
    allowSubclasses = false,
)
class FolderItemRestoreServiceableImpl(
    @Provided private val downloadQueueProvider: Provider<DownloadQueue>,
    @Provided private val coroutineContextProvider: CoroutineContextProvider,
    @Provided private val restoreObserverStore: DVTRestoreObserverStore,
    @Provided private val log: Log,
    @Provided private val dvtConfigurable: DvtConfigurable,
    override val dataClassTransfer: DataClassTransfer,
    @Provided @Named("download-observer-store") private val folderItemTransferObserverStore: FolderItemTransferObserverStore,
) : FolderItemRestoreServiceable {

    /**
     * Created on first use, which is the first startRestore call, on the provider's IO context.
     */
    @SuppressWarnings("InjectDispatcher")
    private val coroutineScope = lazy { CoroutineScope(coroutineContextProvider.io) }

    /**
     * -1 means no batch id has been taken yet. Once set, every later task from this instance
     * reuses it, including tasks from later startRestore calls.
     */
    private var batchId: Long = -1
    /**
     * Copied into each task's marked flag. Marked tasks never call startNewQueue2 and lower the
     * marked counters instead of raising the totals.
     */
    private var highPriority: Boolean = false
    /**
     * Passed to startNewQueue2 when an unmarked task arrives at an empty queue.
     */
    private var batchPaused: Boolean = false
    /**
     * Shared by every task of the batch, together with callback; both may be null.
     */
    private var itemQuery: ItemQueryDto? = null
    private var callback: AbstractDownloadCallback<Path>? = null

    /**
     * Each source is removed after its items are handled, so a later startRestore does not enqueue
     * them again.
     */
    private val folderItemSources = ArrayList<FolderItemSource>()

    /**
     * An item is queued only if every validator accepts it. With no validators, every item passes.
     */
    private var folderItemValidators = arrayListOf<FolderItemValidating>()

    /**
     * Cancels the task for the given path.
     *
     * @param path item to be cancelled
     */
    fun cancelTask2(path: String) {
        var dto: ItemQueryDto
        downloadQueueProvider.get().also {
            // Holding the queue's lock keeps the head from changing between the path check and the
            // cancel or removal.
            synchronized(it) {
                it.log.debug("DownloadQueue", "> cancelTask() queueSize=%d", it.queue.size)
                // it could be currently processing an item!!
                val dqt = it.queue.peek()
                // With an empty queue, nothing is cancelled.
                if (dqt != null) {
                    val currentPath = dqt.queryItem.path.path
                    // Only the head of the queue counts as the item being processed.
                    if (path == currentPath) {
                        it.log.debug("DownloadQueue", "currently processing!")
                        // cancel current file transfer, its folder download callback will have latest byte counters!
                        (it.guiCallback as AbstractGuiCallback<*>).task?.cancel()
                        it.queueCallback.cancel2()
                        it.finishCurrentItem2()
                    } else {
                        it.log.debug("DownloadQueue", "NOT currently processing!")
                        //removeFromQueue!!
                        dto = ItemQueryDto()
                        dto.path = com.bridato.syncdrive.android.network.repo.Path(path)
                        val tempTask = DownloadQueuedTask(-1, dto, null, dqt.folderItem)
                        it.removeTask(tempTask)
                    }
                }
                it.log.debug("DownloadQueue", "< cancelTask() queueSize=%d", it.queue.size)
            }
        }
    }

    /**
     * Delegates to the queue's cancelAll2 without passing this instance's batch id.
     */
    override fun cancel() {
        downloadQueueProvider.get().cancelAll2()
    }

    override fun startRestore() {
        log.debug(TAG, "start restore, request folder item source for list of folder items")
        // Runs asynchronously, so the status change and onRestoreStarted may happen before, during
        // or after the items below are queued.
        coroutineScope.value.launch {
            dataClassTransfer.status = "IN_PROGRESS"
            restoreObserverStore.onRestoreStarted(this@FolderItemRestoreServiceableImpl)
        }
        val listIterator = folderItemSources.iterator()
        while (listIterator.hasNext()) {
            val folderItemSource = listIterator.next()
            val folderItems = mutableListOf<FolderItem>()
            // All items of a source are read by index before any of them is validated or queued.
            for (index in 0 until folderItemSource.count) {
                folderItems.add(folderItemSource.getItem(index))
            }
            folderItems.forEach { folderItem ->
                val accepted = folderItemValidators.all { folderItemValidator ->
                    folderItemValidator.validate(folderItem)
                }
                // return@forEach skips only this item; the rest of the source and the other
                // sources are still processed.
                if (!accepted) {
                    // quit processing, this item won't be downloaded!
                    return@forEach
                }
                // Taken once per instance: if the sequence stands at 4, it becomes 5, and every
                // task gets batch 5.
                if (-1L == batchId) {
                    batchId = downloadQueueProvider.get().sequence.incrementAndGet()
                }
                val downloadTask = DownloadQueuedTask(
                    batchId,
                    itemQuery,
                    callback,
                    folderItem,
                )
                downloadTask.marked = highPriority
                val downloadQueue = downloadQueueProvider.get()
                synchronized(downloadQueue) {
                    downloadQueue.log.debug(
                        "DownloadQueue",
                        "> putDownloadTaskInQueue(%b) queueSize=%d",
                        batchPaused,
                        downloadQueue.queue.size,
                    )
                    // tasks of an already cancelled batch are rejected
                    if (batchId <= downloadQueue.savedCount) {
                        // Reached when batchId is not above savedCount, e.g. batch 5 with
                        // savedCount 5. Later items face the same check with the same batch id.
                        downloadQueue.log.debug(
                            "DownloadQueue",
                            "putDownloadTaskInQueue: Rejecting task (task.batchId:%d; mCancelledBatchId:%d)",
                            batchId,
                            downloadQueue.savedCount,
                        )
                        return@forEach
                    }
                    // An unmarked task arriving at an empty queue first opens a new queue with the
                    // paused flag.
                    if (downloadQueue.queue.isEmpty() && !downloadTask.marked) {
                        downloadQueue.startNewQueue2(batchPaused)
                    }
                    // Whether a task counts as a duplicate depends on how the queue compares
                    // tasks. A duplicate is skipped without touching the counters.
                    if (downloadQueue.queue.contains(downloadTask)) {
                        downloadQueue.log.error("DownloadQueue", "File already in pending queue, won't be added !!!")
                        return@forEach
                    }
                    try {
                        // If put is interrupted, the error is logged and the counters below are
                        // still changed.
                        downloadQueue.queue.put(downloadTask)
                    } catch (e: InterruptedException) {
                        downloadQueue.log.error("DownloadQueue", e.toString())
                    }
                    // For a 2048-byte task: unmarked adds 1 to totalCount and 2048 to totalSize;
                    // marked subtracts 1 from markedCount and 2048 from markedBytes.
                    if (!downloadTask.marked) {
                        downloadQueue.totalCount++
                        downloadQueue.totalSize += downloadTask.queryItem.size
                    } else {
                        downloadQueue.markedCount--
                        downloadQueue.markedBytes -= downloadTask.queryItem.size
                    }
                    // the first pending task starts the processing
                    if (1 == downloadQueue.queue.size) {
                        // The size is checked after put. A queue going from 0 to 1 starts the
                        // download; a queue going from 3 to 4 starts nothing.
                        downloadQueue.startDownload2()
                    }
                    downloadQueue.log.debug(
                        "DownloadQueue",
                        "< putDownloadTaskInQueue() queueSize=%d",
                        downloadQueue.queue.size,
                    )
                }
            }
            // Removing through the iterator drops the source after all its items were queued,
            // skipped or rejected.
            listIterator.remove()
        }
    }

    /**
     * Returns if there is only one normal task counted in the download queue.
     *
     * @return true if there is only one task in queue
     */
    fun isSingleItemQueued(): Boolean = 1 == downloadQueueProvider.get().totalCount

    override fun addObserver(restoreObserving: RestoreObserving) {
        // Locking the list keeps the lookup and the add together with respect to other code that
        // locks the same list.
        synchronized(restoreObserverStore.observers) {
            // add the observer only if it is not registered yet
            val registered = restoreObserverStore.observers.firstOrNull { it.get() == restoreObserving }
            // A reference whose observer was collected returns null and never matches, so only a
            // live registration prevents a duplicate.
            if (registered == null) {
                // A soft reference does not keep the observer alive once memory runs short.
                restoreObserverStore.observers.add(SoftReference(restoreObserving))
            }
        }
    }

    companion object {
        /**
         * Tag for this class's own messages; queue messages use the DownloadQueue tag instead.
         */
        private val TAG: String = FolderItemRestoreServiceableImpl::class.java.name
    }
}
