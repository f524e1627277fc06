/*
 * Queues folder items for backup upload through one lazily created UploadManager. Callers set the
 * public fields, fill pendingSources and then call start(). start() resets and starts the manager,
 * hands it the callbacks and this service, and adds or removes a size validator. It then drains
 * pendingSources on a background coroutine, passing each source's items to internalAdd().
 * internalAdd() either hands the items to the async upload queue or filters, de-duplicates and
 * queues them itself, smallest first. Observers are kept as weak references in the shared
 * DVTBackUpObserverStore, and cancel() stops the manager and clears the pending sources.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileAction
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemBackupService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.features.itemvalidators.UploadMaxFileSize
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.getFileSize
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mockable.android.os.LooperUtils
import java.lang.ref.WeakReference
import java.util.Collections
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DigitalVaultBackUpService @Inject constructor(
    private val uploadManagerFactory: UploadManagerFactory,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val dvtBackUpObserverStore: DVTBackUpObserverStore,
    private val dvtConfigurable: DvtConfigurable,
    private val log: Log,
    looperUtils: LooperUtils,
    @param:Named(value = "upload-observer-store") val folderItemTransferObserverStore: FolderItemTransferObserverStore,
    private val featureManager: FeatureManager,
    dataClassTransfers: List<@JvmSuppressWildcards DataClassTransfer>
) : FolderItemBackupService {
    /**
     * Created on the first getUploadManager() call. Every method goes through getUploadManager(),
     * so they all share this one instance.
     */
    private val uploadManagerLazy: UploadManager by lazy { uploadManagerFactory.getUploadManager() }
    /**
     * Read by start() and passed to startUpload().
     */
    lateinit var itemRepositoryQuery: ItemRepositoryQuery
    /**
     * Passed unchanged to startUpload() on each start().
     */
    var keepExisting: Boolean = false
    /** Items this backup has sent; the upload manager clears them when the backup completes. */
    val transferredItems: MutableList<FolderItem> = ArrayList()
    var uploadCallback: UploadFileAction.UploadFileUploadCallback? = null
    var cloudSdkUploadFileAction: CloudSdkUploadFileAction? = null
    var dvtGuiCallback: DvtGuiCallback<Boolean>? = null
    /**
     * The size validator that start() last created. It is kept so that a later start() can remove
     * it from itemValidators.
     */
    private var uploadMaxFileSize: UploadMaxFileSize? = null
    /**
     * Read by start() for startUpload() and the validator check. internalAdd() does not use it; it
     * reads the feature flag into a local of the same name.
     */
    var asyncUploadEnabled: Boolean = false
    /** Set by the media backup for its run: whether it shows its notification, and whether it is a scheduled one. */
    var showNotification: Boolean = true
    var scheduleBackup: Boolean = false

    /**
     * Synchronized so the start() loop can read the head under the list lock while other threads
     * add sources. Sources are handled in insertion order.
     */
    val pendingSources: MutableList<FolderItemSource> = Collections.synchronizedList(mutableListOf())
    /**
     * An item is queued only if it passes every validator here. With an empty list, every item
     * passes.
     */
    private val itemValidators = mutableListOf<FolderItemValidating>()
    private val dataClassTransferList: List<DataClassTransfer> = dataClassTransfers

    /**
     * Uses the default dispatcher. addItems(), start() and cancel() launch into it and return at
     * once, so their work runs off the calling thread.
     */
    private val coroutineScope: CoroutineScope  by lazy { CoroutineScope(coroutineContextProvider.defaultDispatcher) }

    companion object {
        private const val TAG = "DigitalVaultBackUpService"
    }

    override val dataClassTransfers: List<DataClassTransfer>
        get() = dataClassTransferList

    /**
     * Holds the observers list's lock for both the search and the add, so two concurrent calls
     * cannot both add the same observer. A reference that has been cleared never equals a live
     * observer, so it does not block a new registration.
     */
    override fun addObserver(backUpObserving: BackUpObserving) {
        synchronized(dvtBackUpObserverStore.observers) {
            var found = false
            for (backUpObserverRef in dvtBackUpObserverStore.observers) {
                if (backUpObserverRef.get() == backUpObserving) {
                    found = true
                    break
                }
            }
            if (!found) {
                dvtBackUpObserverStore.observers.add(WeakReference(backUpObserving))
            }
        }
    }

    override fun removeObserver(observing: BackUpObserving?) {
        // A null observer is ignored.
        observing?.let { dvtBackUpObserverStore.unregister(it) }
    }

    /**
     * Add a list of folder items to the back upload queue.
     * @param folderItems the ones, added to back upload queue
     */
    fun addItems(folderItems: List<FolderItem>) {
        log.debug(TAG, "> add() %d item[s]", folderItems.size)
        // Returns before anything is queued. start = false, so adding items does not start the
        // upload manager.
        coroutineScope.launch {
            internalAdd(folderItems, false)
            log.debug(TAG, "< add()")
        }
    }

    /**
     * Add a list of folder items to the back upload queue.
     * @param folderItems the ones, added to back upload queue
     * @param start whether the upload manager should be started
     */
    private suspend fun internalAdd(folderItems: List<FolderItem>, start: Boolean) {
        log.debug(
            TAG,
            "> internalAdd() %d item[s], start = $start",
            folderItems.size
        )
        // The flag is read again on each call, so a change takes effect on the next add.
        val asyncUploadEnabled = featureManager.isFeatureEnabled(DvtConstant.ASYNC_UPLOAD_ENABLED)
        if (asyncUploadEnabled) {
            (getUploadManager() as UploadManagerImpl).uploadManagerQueue.add(folderItems, itemValidators, start)
        } else {
            log.debug(
                TAG,
                "> add() addToUploadQueue %d item[s]",
                folderItems.size
            )
            // distinct() drops equal items, then they are queued smallest first by getFileSize.
            // For example, sizes 5, 1 and 3 are queued as 1, 3, 5. With no validators, all() is
            // true and every item is queued.
            folderItems.distinct().sortedWith { first, second -> first.getFileSize().compareTo(second.getFileSize()) }.forEach { folderItem ->
                val validationStatus = itemValidators.all { it.validate(folderItem) }

                // Items that fail any validator are only logged and are never queued.
                if (!validationStatus) {
                    log.debug(TAG, "add(), folderItem invalid (${folderItem.identifier}, ${folderItem.size})")
                } else {
                    getUploadManager().addFolderItem(folderItem)
                }
            }
            log.debug(TAG, "< add() addToUploadQueue")
        }
        log.debug(TAG, "< internalAdd()")
    }

    /**
     * Start the upload manager and queue the items of the pending folder item sources.
     */
    override fun start() {
        // Releases the manager before starting it, so each start() begins from a released manager.
        getUploadManager().release()
        // itemRepositoryQuery is lateinit and must be set before start, or this line throws
        // UninitializedPropertyAccessException.
        getUploadManager().startUpload(getUploadManager().javaClass.name, keepExisting, asyncUploadEnabled, itemRepositoryQuery)
        // Callbacks and the back-reference are set after startUpload().
        getUploadManager().setCallbacks(uploadCallback, cloudSdkUploadFileAction, dvtGuiCallback)
        getUploadManager().setBackUpService(this)
        // Casts to DvtConfigurableImpl to reach its apiConfigManager.
        val apiConfigManager = (dvtConfigurable as DvtConfigurableImpl).apiConfigManager
        val backgroundAsyncUploadMaxFileSize =
            apiConfigManager.configurationProvider.getConfiguration().backgroundUpload.asyncUploadMaxFileSize
        apiConfigManager.log.debug(
            "ApiConfigManager",
            "getBackgroundAsyncUploadMaxFileSize value : %d",
            backgroundAsyncUploadMaxFileSize
        )
        // The size validator is used only when the configured size is above 0, asyncUploadEnabled
        // is true and resumable upload is enabled. For example, a configured size of 0 takes the
        // else branch and removes the current validator.
        if(backgroundAsyncUploadMaxFileSize > 0 && asyncUploadEnabled && featureManager.isFeatureEnabled(DvtConstant.RESUMABLE_UPLOAD_ENABLED)){
            uploadMaxFileSize?.maxFileSize = backgroundAsyncUploadMaxFileSize
            // The field now points to a new validator with the configured size. It is added below
            // only if the list does not already contain it.
            uploadMaxFileSize = UploadMaxFileSize().apply { maxFileSize = backgroundAsyncUploadMaxFileSize }
            uploadMaxFileSize?.let {
                if(!itemValidators.contains(it)){
                    itemValidators.add(it)
                }
            }
        } else {
            // Removes the validator from the list, but the field keeps pointing to it.
            uploadMaxFileSize?.let { itemValidators.remove(it) }
        }

        // Processes sources one at a time until the list is empty, then may stop the wrapper
        // service.
        coroutineScope.launch {
            while (true) {
                // The head is read but not removed here. It is removed only after its items are
                // handled.
                val source = synchronized(pendingSources) { pendingSources.firstOrNull() } ?: break // FIFO concept to make the files are process in order

                val backupItems = mutableListOf<FolderItem>()
                // items that ignore the precondition check
                val priorityItems = mutableListOf<FolderItem>()
                // Every item is counted in its matching DataClassTransfer before the preconditions
                // are checked, even items that are not queued later. For example, two matching
                // items of 10 and 20 bytes add 2 to progress and 30 to transferredBytes.
                for (nbrOfBackupItems in 0 until source.count) {
                    with(source.getItem(nbrOfBackupItems)) {
                        // Only a Boolean true counts. A missing attribute or a value of another
                        // type becomes null through the safe cast and does not match.
                        if (Util.findAttributeValue(
                                this,
                                "ignore_preconditions_for_upload"
                            ) as? Boolean == true
                        ) {
                            priorityItems.add(this)
                        }
                        // Priority items also go into backupItems, so when the preconditions pass
                        // they are queued once, with the rest.
                        backupItems.add(this)
                        dataClassTransfers.find { it.id == this.type }?.let {
                            it.progress += 1
                            it.transferredBytes += this.size
                        }
                    }
                }

                // When the backup preconditions hold, every item of the source is queued. Otherwise only priority
                // items are queued, or none at all. In each case the source is then dropped.
                if (getUploadManager().canPerformBackup()) {
                    log.debug(
                        TAG,
                        "Preconditions passed for backup"
                    )
                    // start = true is passed to internalAdd().
                    internalAdd(backupItems, true)
                } else if (priorityItems.size >= 1) {
                    log.debug(
                        TAG,
                        "Preconditions NOT passed for backup, only manual files are being added to queue"
                    )
                    internalAdd(priorityItems, true)
                } else {
                    log.debug(
                        TAG,
                        "Preconditions not passed for backup"
                    )
                }

                // The source is removed even if none of its items were queued.
                pendingSources.remove(source)
            }

            // On the synchronous path, once every source is handled, the wrapper service is
            // stopped if the manager is still running.
            if (!featureManager.isFeatureEnabled(DvtConstant.ASYNC_UPLOAD_ENABLED) && getUploadManager().isRunning()) {
                log.debug(
                    TAG,
                    "Nothing to backup, stopping service"
                )
                getUploadManager().stopWrapperService(getUploadManager().javaClass.name)
            }
        }
    }

    override fun cancel() {
        // Stopping runs on the coroutine while the clear below runs at once. A start() loop that
        // reads the list next finds it empty and ends.
        coroutineScope.launch {
            getUploadManager().stop()
        }
        pendingSources.clear()
    }

    fun isReadyToUpload(): Boolean {
        // Reports the manager's isUploading() state.
        return getUploadManager().isUploading()
    }

    fun getUploadManager(): UploadManager {
        return uploadManagerLazy
    }
}
