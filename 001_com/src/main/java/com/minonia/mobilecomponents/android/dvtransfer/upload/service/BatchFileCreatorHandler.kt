/*
 * Tracks files waiting for server-side batch file creation and reports what happens to them
 * through a FinalizationObserver. Callers pass each request item with its FolderItem. The handler
 * indexes the item by request metadata and by checksum, raises a pending count, and forwards the
 * request to the dispatcher of a lazily created batch creator. The batch creator reports back
 * through handleFinalizationResult. On success, matched items get their checksum post-processed,
 * the count drops and tracking entries are removed. The start method creates the dispatcher that
 * enqueue forwards to, and stop cancels and clears it. Completion is signalled only when the count
 * reaches zero while paused is false.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreation
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.BatchFileCreationDelegate
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.BatchFileCreationResult
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher.BatchProcessingDispatcher
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception.BatchFileCreationException
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class BatchFileCreatorHandler @AssistedInject constructor(private val log: Log, private val folderItemPostUploadProcessor: FolderItemPostUploadProcessor, private val batchFileCreatorFactory: BatchFileCreation.Factory, @Assisted private val observer: FinalizationObserver) : BatchFileCreationDelegate {

    /**
     * Number of enqueued files not yet reported as finalized or failed, changed under the instance
     * lock; for example, three enqueues followed by a batch finalizing two leaves 1.
     */
    var pendingFileCount = 0
    /**
     * Lazy because the factory needs this handler as its delegate; it is built on first use by
     * enqueue, start or stop.
     */
    private val batchFileCreator by lazy { batchFileCreatorFactory.create(this) }
    /**
     * Keyed by request item so that a failed batch, which reports request items, can be mapped
     * back to FolderItems; the synchronized wrapper makes single get, put and remove calls atomic
     * across threads.
     */
    private val trackedFolderItemsByMetadata: MutableMap<FileRequestItem, FolderItem> = Collections.synchronizedMap(LinkedHashMap())
    /**
     * Keyed by checksum because successful results return FileNodes identified only by checksum; a
     * second item with the same checksum replaces the first entry.
     */
    private val trackedItemsByChecksum: MutableMap<String, FolderItem> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Starts as true, which holds back onFinalizationComplete even when the pending count reaches
     * zero.
     */
    val paused = AtomicBoolean(true)

    /**
     * Collect metadata of files on transfer to "post process" them
     * later, when the checksum is available
     */
    fun enqueueForFinalization(fileRequestItem: FileRequestItem, folderItem: FolderItem?) {
        log.d(TAG, "enqueueForFinalization ${fileRequestItem.fileName}")

        // A null FolderItem is still counted and enqueued below, but it cannot appear in the
        // failure list later.
        if (folderItem != null) {
            trackedFolderItemsByMetadata[fileRequestItem] = folderItem
        } else {
            log.w(TAG, "FolderItem is null, cannot track metadata with it")
        }

        if (folderItem != null) {
            val checksum = folderItem.checksum

            // Without a checksum the success path cannot match this item, so ensureChecksum never
            // runs for it.
            if (!checksum.isNullOrEmpty()) {
                log.i(TAG, "Tracking checksum: %s", checksum)
                trackedItemsByChecksum[checksum] = folderItem
            } else {
                log.w(TAG, "Checksum not found for item %s", folderItem)
            }
        } else {
            log.w(TAG, "FolderItem is null, cannot track it")
        }

        // Counted before enqueueing, so a result that arrives quickly cannot subtract from a count
        // that has not yet been raised.
        synchronized(this) { pendingFileCount += 1 }
        batchFileCreator.batchProcessingDispatcher?.enqueue(fileRequestItem)
    }

    override fun handleFinalizationResult(result: Result<BatchFileCreationResult>) {
        var itemsUsedInFinalization: List<FileRequestItem>? = null

        if (result.isSuccess) {
            // A success holding null changes nothing: no counts and no tracking entries are
            // touched.
            result.getOrNull()?.let { finalizationResult ->
                itemsUsedInFinalization = finalizationResult.items

                val finalizedItems = finalizationResult.finalizedItems
                finalizedItems.forEach { item ->
                    val fileNodeChecksum = item.checksum
                    // Each matched entry is removed after post-processing; unmatched checksums are
                    // only logged.
                    trackedItemsByChecksum[fileNodeChecksum]?.let {
                        folderItemPostUploadProcessor.ensureChecksum(it, item)
                        trackedItemsByChecksum.remove(fileNodeChecksum)
                    } ?: run {
                        log.d(TAG, "Could not post process file node with checksum %s", fileNodeChecksum)
                    }
                }

                // The observer receives every finalized node, whether or not it matched a tracked
                // item.
                observer.onFilesFinalized(finalizedItems)

                // Track how many items we still have to finalize
                synchronized(this) { pendingFileCount -= finalizedItems.size }
            }
        } else {
            // Any failure must carry a BatchFileCreationException; another exception type would
            // make this cast throw.
            val batchFinalizationException = result.exceptionOrNull()!! as BatchFileCreationException

            // Failed items are no longer pending
            val items = batchFinalizationException.items
            val cause = batchFinalizationException.cause
            itemsUsedInFinalization = items
            synchronized(this) { pendingFileCount -= items.size }

            log.e(TAG, "Failed to finalize files", cause)
            // Request items that were enqueued with a null FolderItem are left out, so this list
            // can be shorter than items.
            val failedFolderItems = items
                .filter { trackedFolderItemsByMetadata.containsKey(it) }
                .mapTo(ArrayList(), { trackedFolderItemsByMetadata.getValue(it) })

            observer.onFinalizationFailed(failedFolderItems, cause)
        }

        // Metadata entries are dropped on both success and failure, while checksum entries are
        // removed only when matched on success.
        itemsUsedInFinalization?.let { items ->
            items.forEach { trackedFolderItemsByMetadata.remove(it) }
        }

        // For example, with 2 pending and a batch of 2 finalized, the count becomes 0 and
        // completion fires, unless paused is still true.
        if (synchronized(this) { pendingFileCount } == 0 && !paused.get()) {
            observer.onFinalizationComplete()
        }
    }

    /**
     * Creates the dispatcher only when none exists, so calling start again keeps the current one.
     * The batch size comes from the configured file-create batch count, passed through a debug
     * property.
     */
    fun start() {
        log.d(TAG, "start")
        batchFileCreator.run {
            if (batchProcessingDispatcher == null) {
                // Requires the batch creator's configuration to be a DvtConfigurableImpl; any
                // other type fails this cast.
                val apiConfigManager = (dvtConfigurable as DvtConfigurableImpl).apiConfigManager
                val fileCreateBatchCount = apiConfigManager.sncConfigProvider.upload.fileCreateBatchCount
                val batchSize = apiConfigManager.debugProperties.getScaledIntProperty(fileCreateBatchCount, 1, "file.create.batch.count")
                batchProcessingDispatcher = BatchProcessingDispatcher(this, batchSize, coroutineContextProvider.defaultDispatcher)
            }
        }
    }

    fun stop() {
        log.d(TAG, "stop")
        batchFileCreator.run {
            // Cancelling the job and nulling the dispatcher means later enqueue calls forward
            // nothing until start runs again.
            batchProcessingDispatcher?.job?.cancel(null)
            batchProcessingDispatcher = null
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(observer: FinalizationObserver): BatchFileCreatorHandler
    }

    /**
     * Receives finalized nodes, failed FolderItems with their cause, and a completion signal once
     * nothing is pending.
     */
    interface FinalizationObserver {
        fun onFilesFinalized(fileNodes: List<FileNode>)
        fun onFinalizationFailed(folderItems: ArrayList<FolderItem>, e: DvtException)
        fun onFinalizationComplete()
    }

    companion object {
        private val TAG = BatchFileCreatorHandler::class.simpleName
    }
}
