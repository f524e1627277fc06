/*
 * Keeps a priority-ordered list of FolderItems waiting to upload, and guards add, poll, remove and
 * toArray with a coroutine Mutex. add filters each incoming batch: it handles the end marker,
 * drops repeats, drops cancelled backups and applies the validators. It then updates the counters
 * and the space manager's byte totals, merges the batch with pendingItems and re-sorts the result
 * with UploadQueuePriorityComparator. Consumers take items from the front with poll, and the queue
 * is finished once the end marker has arrived and pendingItems is empty. pendingQueue remembers
 * every item accepted since the last reset, even after it is polled, so a repeat is rejected
 * unless it comes as a paused item.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.queue

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadSpaceManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.findByFileId
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.getFileSize
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.isBackup
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.isManualUpload
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Handle queue of items to upload.
 */
class UploadManagerQueue
constructor(
    val log: Log,
    val uploadQueueDao: UploadQueueDao,
    private val dvtConfigurable: DvtConfigurable,
    private val spaceUsageManager: UploadSpaceManager,
    private val transferObserverStore: FolderItemTransferObserverStore,
) {


    companion object {

        const val TAG = "UploadManagerQueue"

        /**
         * Shared sentinel: a caller adds this instance to a batch to signal that nothing more will
         * follow.
         */
        val endItem: LastFolderItem = LastFolderItem()
    }
    // Set when the end marker is taken or a backup is cancelled; isFinished needs it together with
    // an empty pendingItems.
    private var isEndReached = false

    // Counts accepted backup items only; itemRemoved lowers it again.
    var fileCount = 0
    // Counts accepted items that were not retries, whether manual or backup.
    var addedCount = 0
    var pendingItems = arrayListOf<FolderItem>()
    private val pendingQueue = arrayListOf<FolderItem>()
    // Database rows the comparator uses to rank matching items higher and to copy their checksum;
    // reset clears this list.
    var suspendedFiles: List<UploadQueueEntity> = emptyList()

    private val mutex = Mutex()

    @AssistedFactory
    interface Factory

    // Copy taken under the lock, so the caller can iterate it while add swaps in a new list.
    suspend fun toArray(): Array<FolderItem> {
        return mutex.withLock {
            pendingItems.toTypedArray()
        }
    }

    suspend fun add(
        items: List<FolderItem>,
        validators: List<FolderItemValidating>? = null,
        start: Boolean = false,
        retryFile: Boolean = false,
        isPausedItem: Boolean = false
    ) {
        mutex.withLock {
            log.d("UploadManagerQueue", "add(${items.size}), start = $start, retryFile = $retryFile, isPausedItem = $isPausedItem, get lock")
            // A cancelled backup drops a batch with no manual uploads and marks the end, so
            // isFinished() turns true once the pending items drain.
            if (dvtConfigurable.isBackupCancelled() && items.none { it.isManualUpload() }) {
                isEndReached = true
                log.d("UploadManagerQueue", "add(), backup cancelled")
            } else {
                var endFound = false
                // A restart with items still pending clears the end flag, unless the new batch
                // carries its own end marker; in that case the marker is ignored below and the old
                // flag stays.
                if (start && pendingItems.isNotEmpty()) {
                    if (items.contains(endItem)) {
                        endFound = true
                    } else {
                        isEndReached = false
                        log.d("UploadManagerQueue", "add(): reset end item")
                    }
                }

                val queue = arrayListOf<FolderItem>()
                items.forEach { item ->
                    log.d("UploadManagerQueue", "> add(${item.getIdentifier()}, ${item.getPath()}, ${item.getUri()}) retryFile=$retryFile, queue size=${pendingItems.size}")
                    if (item == endItem) {
                        if (!endFound) {
                            isEndReached = true
                            log.d("UploadManagerQueue", "add(): End item it is the latest add")
                        } else {
                            log.d("UploadManagerQueue", "add(): End item ignored")
                        }
                    } else if (!isPausedItem && pendingQueue.contains(item)) {
                        log.w("UploadManagerQueue", "add(): File already in pending queue, won't be added !!!")
                    } else if (dvtConfigurable.isBackupCancelled() && item.isBackup()) { // backup cancelled, only manual uploads go through
                        log.w("UploadManagerQueue", "add(): File not added !!!")
                    } else if (validators == null || validators.all { it.isValid(item) }) {
                        if (!pendingQueue.contains(item)) {
                            pendingQueue.add(item)
                        }
                        queue.add(item)
                        transferObserverStore.notifyTransferStarted(item)
                        if (item.isBackup()) {
                            fileCount++
                        }
                        val itemSize = item.getFileSize()
                        // A new item reserves its size: a 5 MB file raises reservedBytes by 5 MB.
                        // A retry that is not paused lowers uploadedBytes instead, and a paused
                        // retry leaves both byte totals unchanged.
                        if (!retryFile) {
                            addedCount++
                            spaceUsageManager.log.d(UploadSpaceManager.TAG, "fileAdded, item size=$itemSize")
                            spaceUsageManager.reservedBytes += itemSize
                        } else {
                            if (!isPausedItem) {
                                spaceUsageManager.log.d(UploadSpaceManager.TAG, "fileRemoved, item size=$itemSize")
                                spaceUsageManager.uploadedBytes -= itemSize
                            }
                        }
                    } else {
                        log.w("UploadManagerQueue", "add(): File not added !!!")
                    }
                }
                if (queue.isEmpty()) {
                    log.d("UploadManagerQueue", "add(), no new item")
                } else {
                    try {
                        // New items come first, so distinct keeps them over equal older entries.
                        // sortedWith is stable, so on equal scores new items also stay ahead of
                        // older pending items.
                        queue.addAll(pendingItems)
                        val sortedItems = queue.distinct().sortedWith(UploadQueuePriorityComparator(suspendedFiles))
                        queue.clear()
                        queue.addAll(sortedItems)
                        // pendingItems becomes a new list object rather than being edited in
                        // place.
                        pendingItems = queue
                    } catch (error: Throwable) {
                        log.e("UploadManagerQueue", "add()", error)
                    }
                }
            }
            log.d("UploadManagerQueue", "add(), free lock")
        }
    }

    // Takes the head, which is the highest-priority item. It returns null when the list is empty
    // or when access throws.
    suspend fun poll(): FolderItem? {
        return try {
            mutex.withLock {
                if (pendingItems.size > 0) {
                    pendingItems.removeAt(0)
                } else null
            }
        } catch (error: Exception) {
            log.e("UploadManagerQueue", "Error in accessing pendingItems list", error)
            null
        }
    }


    // Touches only pendingItems: the counters and pendingQueue keep the item.
    suspend fun remove(item: FolderItem): Boolean {
        mutex.withLock {
            return pendingItems.remove(item)
        }
    }

    // Reads the state without taking the mutex.
    fun isFinished(): Boolean {
        log.d(TAG, "isFinished(), end = $isEndReached, is empty = ${pendingItems.isEmpty()}")
        return isEndReached && pendingItems.isEmpty()
    }

    // Clearing pendingQueue lets earlier items be added again; the space manager's byte totals are
    // not touched.
    fun reset() {
        log.d(TAG, "reset(true)")
        this.isEndReached = false
        this.suspendedFiles = emptyList()
        fileCount = 0
        addedCount = 0
        pendingItems.clear()
        pendingQueue.clear()
    }

    // Mirrors the fileCount increment in add, which counts only backups; addedCount stays
    // unchanged.
    fun itemRemoved(item: FolderItem) {
        if (item.isBackup()) {
            fileCount--
        }
    }

    /**
     * Higher score sorts first: manual uploads, then suspended files found in the database, then smaller files.
     */
    class UploadQueuePriorityComparator(
        val suspendedFiles: List<UploadQueueEntity>,
    ) : Comparator<FolderItem> {

        /**
         * Example: a manual 10 MB item with no row scores 1000, and a suspended 1 MB backup scores
         * 100 + 10 = 110. The call returns 110.compareTo(1000) < 0, so the manual item sorts
         * first. Equal sizes add nothing.
         */
        override fun compare(item1: FolderItem, item2: FolderItem): Int {
            var sum1 = if (item1.isManualUpload()) 1000 else 0
            var sum2 = if (item2.isManualUpload()) 1000 else 0

            // Items are matched to rows by their identifier's string form.
            val dbFile1 = suspendedFiles.findByFileId(item1.getIdentifier().toString())
            val dbFile2 = suspendedFiles.findByFileId(item2.getIdentifier().toString())
            if (dbFile1 != null) {
                // Sorting has a side effect: each matched item takes its checksum from the
                // database row.
                item1.setChecksum(dbFile1.checksum)
                sum1 += 100
            }
            if (dbFile2 != null) {
                item2.setChecksum(dbFile2.checksum)
                sum2 += 100
            }
            if (item1.getFileSize() != item2.getFileSize()) {
                if (item1.getFileSize() < item2.getFileSize()) {
                    sum1 += 10
                } else {
                    sum2 += 10
                }
            }

            // Arguments are reversed so the higher score sorts first.
            return sum2.compareTo(sum1)
        }
    }

}
