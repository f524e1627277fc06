/*
 * Backs up folder items by feeding them from registered sources into an UploadQueue, with this
 * object's callbacks and storage flag copied onto the queue when start() runs. start() then
 * launches a coroutine that takes sources one at a time from the shared folderItemSources list,
 * adds to the per-type counts in dataClassTransfers, checks network and battery, and either
 * enqueues the items or cancels the queue. Enqueuing goes through startProperUpload, which checks
 * each item against folderItemValidators and hands all but the first three to an AsyncTaskWrapper
 * built from handler and runnable. cancel() and the loop coordinate only through
 * folderItemSources, locking on the list itself.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import android.os.Handler
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemBackupService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.util.AsyncTaskWrapper
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mockable.android.os.LooperUtils
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The lateinit properties handler, runnable and itemRepositoryQuery must be set before
 * start() runs. If any is missing, start() or the upload step throws
 * UninitializedPropertyAccessException.
 */
@AutoFactory(allowSubclasses = false)
class FolderItemBackupServiceImpl @Inject constructor(
    @param:Provided private val uploadQueue: UploadQueue,
    @param:Provided private val coroutineContextProvider: CoroutineContextProvider,
    @param:Provided private val backUpObserverStore: DVTBackUpObserverStore,
    @param:Provided private val dvtConfigurable: DvtConfigurable,
    @param:Provided private val log: Log,
    @param:Provided private val looperUtils: LooperUtils,
    @Provided @Named("upload-observer-store") private val folderItemTransferObserverStore: FolderItemTransferObserverStore,
    dataClassTransfers: MutableList<DataClassTransfer>
) : FolderItemBackupService {

    /**
     * Created lazily on first use by start() or cancel(), on the default dispatcher, so the backup
     * loop runs off the caller's thread.
     */
    private val coroutineScope by lazy { CoroutineScope(coroutineContextProvider.defaultDispatcher) }
    lateinit var handler: Handler
    lateinit var runnable: Runnable
    lateinit var itemRepositoryQuery: ItemRepositoryQuery
    /**
     * Copied to the queue only inside start(); later changes to this field do not reach the queue,
     * while onExternalStorageChange writes the queue's flag directly.
     */
    var storageRemoved: Boolean = false
    /**
     * This and the next two callbacks are handed to the queue in start(); a null here also clears
     * the queue's existing callback.
     */
    var uploadCallback: UploadFileAction.UploadFileUploadCallback? = null
    var transportCallback: PauseableTransport.Callback? = null
    var guiCallback: DvtGuiCallback<Boolean>? = null
    /**
     * Matched against each item's type by id in the start loop; entries whose id no item has are
     * never touched.
     */
    override val dataClassTransfers: MutableList<DataClassTransfer> = dataClassTransfers
    /**
     * Guarded by synchronizing on the list itself: the loop reads and removes its head, and
     * cancel() clears it.
     */
    private val folderItemSources = ArrayList<FolderItemSource>()
    /**
     * Checked in order by isItemValid; while empty, every item counts as valid.
     */
    private val folderItemValidators = ArrayList<FolderItemValidating>()

    companion object {
        private val className = FolderItemBackupServiceImpl::class.java.name
    }

    /**
     * Clearing the sources ends the start loop once the source it is working on is finished.
     * cancelAll runs asynchronously, so it may finish after this method returns.
     */
    override fun cancel() {
        coroutineScope.launch { uploadQueue.cancelAll() }
        synchronized(folderItemSources) { folderItemSources.clear() }
    }

    fun getQueueSize(): Int = uploadQueue.getPendingItemsCount()

    fun isUploading(): Boolean = uploadQueue.isUploading()

    override fun start() {
        // The wake lock is acquired before any other setup and is not released in this class.
        uploadQueue.wakeLockManager.acquireWakeLock(uploadQueue.wakeLock, "UploadQueue")
        uploadQueue.externalStorageRemoved = storageRemoved
        // Reads itemRepositoryQuery, so that lateinit must be set before this call.
        uploadQueue.startWrapperService(UploadQueue::class.java.name, false, false, itemRepositoryQuery)
        uploadQueue.callbackTransfer = uploadCallback
        uploadQueue.callback = transportCallback
        uploadQueue.guiCallback = guiCallback
        // Gives the queue a reference back to this service.
        uploadQueue.backUpService = this
        coroutineScope.launch {
            while (true) {
                // Always reads the head rather than iterating, so cancel() clearing the list ends
                // the loop after the current source. The lock covers only the read, so a source
                // already taken is processed in full even if cancelled meanwhile.
                val source = synchronized(folderItemSources) { folderItemSources.firstOrNull() } ?: break
                val toUpload = ArrayList<FolderItem>()
                // count is read once; a source with count 5 yields getItem(0) through getItem(4),
                // and a count of 0 gives an empty list.
                for (index in 0 until source.count) {
                    val item = source.getItem(index).also { toUpload.add(it) }
                    val itemType = item.type
                    // Items with no DataClassTransfer of the same id are still uploaded but
                    // not counted. Counting happens before the precondition check, so counts grow
                    // even when the backup is then cancelled.
                    val dataClassTransfer = dataClassTransfers
                        .firstOrNull { dataClassTransfer -> itemType == dataClassTransfer.id }
                    // For an item of size 2048 whose matching transfer has transferredBytes 1000,
                    // progress rises by one and transferredBytes becomes 3048.
                    dataClassTransfer
                        ?.also { it.progress = it.progress + 1 }
                        ?.apply { transferredBytes = item.size + transferredBytes }
                }
                // Both checks always run, so when network and battery both fail, both states are
                // reported, network first.
                var preconditionsPassed: Boolean
                if (!uploadQueue.reachability.matchesConnectionType(uploadQueue.allowedNetwork)) {
                    uploadQueue.log.debug("UploadQueue", "No Valid network to perform backup")
                    uploadQueue.notifyBackupState(302)
                    preconditionsPassed = false
                } else {
                    preconditionsPassed = true
                }
                if (!uploadQueue.batteryState.batteryOk) {
                    uploadQueue.log.debug("UploadQueue", "Battery level is not ok to perform backup")
                    uploadQueue.notifyBackupState(306)
                    preconditionsPassed = false
                }
                if (preconditionsPassed) {
                    log.debug(className, "Preconditions passed for backup")
                    startProperUpload(toUpload)
                } else {
                    log.debug(className, "Preconditions not passed for backup, cancelling")
                    // The items gathered for this source are dropped, yet the loop still moves on
                    // to the next source.
                    uploadQueue.cancelAll()
                }
                // If cancel() already cleared the list, this removal does nothing and the next
                // read breaks the loop.
                synchronized(folderItemSources) { folderItemSources.remove(source) }
            }
        }
    }

    private fun startProperUpload(folderItems: List<FolderItem>) {
        // Works on a copy so the removals below leave the caller's list unchanged.
        val tempFolderItems = ArrayList<FolderItem>()
        tempFolderItems.addAll(folderItems)
        // The first three items are queued right away, the rest by a background task
        var index = 0
        // The count covers items examined, not items enqueued. With five items and the second
        // invalid, items one and three are queued now, and four and five go to the background
        // task.
        while (3 > index && tempFolderItems.isNotEmpty()) {
            if (isItemValid(tempFolderItems[0])) {
                val item = tempFolderItems[0]
                // Checked per item, so a cancellation partway through stops further adds.
                if (!uploadQueue.fileTaskCancelled) {
                    uploadQueue.addFolderItem(item)
                }
            }
            tempFolderItems.removeAt(0)
            index++
        }
        // Runs even when fewer than four items were given and the list is empty.
        createAsyncTaskWrapper(tempFolderItems).execute()
    }

    /**
     * Reads the lateinit handler and runnable, so both must be set before the first upload.
     */
    private fun createAsyncTaskWrapper(tempFolderItems: List<FolderItem>): AsyncTaskWrapper =
        AsyncTaskWrapper(log, looperUtils, handler, Runnable {
            log.debug(className, "> startProperUpload() put remaining %d item[s]", tempFolderItems.size)
            for (item in tempFolderItems) {
                // The same validation and cancellation checks as the first three items, applied to
                // the rest.
                if (isItemValid(item)) {
                    if (!uploadQueue.fileTaskCancelled) {
                        uploadQueue.addFolderItem(item)
                    }
                }
            }
            log.debug(className, "< startProperUpload() put item[s]")
        }, runnable)

    /**
     * Stops at the first validator that rejects the item, so later validators are not consulted.
     */
    fun isItemValid(item: FolderItem): Boolean {
        for (validator in folderItemValidators) {
            if (!validator.isValid(item)) {
                return false
            }
        }
        return true
    }

    override fun removeObserver(observer: BackUpObserving?) {
        // A null observer is ignored.
        observer?.let { backUpObserverStore.unregister(it) }
    }

    override fun addObserver(backUpObserving: BackUpObserving) {
        // Locks the store's list so the duplicate check and the add happen together. Entries are
        // compared by their referent, so an observer already present is not added twice; cleared
        // references never match.
        synchronized(backUpObserverStore.observers) {
            val existing = backUpObserverStore.observers.firstOrNull { it.get() == backUpObserving }
            if (existing == null) {
                backUpObserverStore.observers.add(WeakReference(backUpObserving))
            }
        }
    }

    fun onExternalStorageChange(isRemoved: Boolean) {
        uploadQueue.log.debug(
            "UploadQueue",
            "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b",
            isRemoved,
            uploadQueue.callbackTransfer == null
        )
        // The queue's flag is updated on every call, but pending items are only cancelled on
        // removal with work still pending.
        uploadQueue.externalStorageRemoved = isRemoved
        if (isRemoved && uploadQueue.pendingItems.isNotEmpty()) {
            // If this path is null, the loop below logs items but cancels none.
            val extStoragePath = uploadQueue.storage.getPhoneFilePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
            val dataStorage = uploadQueue.dataStorage
            dataStorage.log.verbose("util.DataStorage", "> isSdcardConnected")
            val isSdConnected = "mounted" == dataStorage.storageInfo.getState(1)
            dataStorage.log.verbose("util.DataStorage", "< isSdcardConnected")
            uploadQueue.log.debug("UploadQueue", "extStoragePath: %s, isSDConnected: %b", extStoragePath, isSdConnected)
            // Iterates a copy of the pending items so that cancelItem can change the live queue
            // without disturbing the loop; only FolderItem entries are considered.
            for (item in LinkedBlockingQueue(uploadQueue.pendingItems).filterIsInstance<FolderItem>()) {
                if (item.uri != null) {
                    uploadQueue.log.debug("UploadQueue", "for loop filename: %s", item.uri.toString())
                    // Matching is a plain substring test on the uri text, so any pending item
                    // whose uri contains the storage path is cancelled.
                    if (extStoragePath != null && item.uri.toString().contains(extStoragePath)) {
                        uploadQueue.cancelItem(item)
                    }
                }
            }
        }
    }

    fun updateType(type: String) {
        // The repository type that the queue's uploads go to.
        uploadQueue.itemRepositoryQuery.type = type
    }

}
