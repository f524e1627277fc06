/*
 * Runs a singleton upload transport that takes folder items from putItems into an
 * UploadManagerQueue and moves up to a configured number at a time into uploadingItems. Each item
 * is checked for duplicates or storage space first and then handed to a chunked or file-create
 * upload model. Pause, resume and cancel requests all pass through performAction, which runs an
 * action at once when it can take the inherited stateLock and otherwise queues it, merging a
 * pause/resume with the one at the queue head. Pause causes are bits of pauseReason and user
 * overrides are bits of overrides: battery uses 0x100, roaming 0x80, the mobile-data limit 0x200
 * and the Wi-Fi setting 0x800. Every finished item goes through finishItem, which updates counters
 * and calls startUpload to fill the freed slot. An empty queue leads to onUploadFinished and
 * doFinishUpload, which release the wake lock and the wrapper service and reset per-session state;
 * startNewQueue must run before a fresh queue.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue.ActionRequest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.net.Uri
import android.os.PowerManager
import android.util.SparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileAction
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.snc.provider.SncConfigProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.garvimex.android.R
import com.minonia.mobilecomponents.android.dvtransfer.constants.DvtConstant
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTaskFactory
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue_Factory_Impl
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler_Factory_Impl
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao_Impl
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.Storage
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.internal.toHexString

/**
 * Singleton, so every injected caller shares one queue, one set of counters and one wake lock. The
 * class is also its own CoroutineScope, the PauseableTransport that receives network, battery and
 * roaming callbacks, and the finalization observer that startNewQueue hands to
 * BatchFileCreatorHandler.
 */
@Singleton
class UploadManagerImpl @Inject @SuppressLint("InvalidWakeLockTag") constructor(
    log: Log,
    powerManager: PowerManager,
    telephonyState: TelephonyState,
    resources: Resources,
    val context: Context,
    val uploadListener: UploadListener,
    val reachability: Reachability,
    val batteryState: BatteryState,
    val uploadQueueState: UploadQueueState,
    val queueProgressStorage: QueueProgressStorage,
    fileExistenceTaskFactory: FileExistenceTaskFactory,
    val dvtConfigurable: DvtConfigurable,
    @param:Named("upload-observer-store")
    val folderItemTransferObserverStoreProvider: Provider<FolderItemTransferObserverStore>,
    val dvtBackUpObserverStore: DVTBackUpObserverStore,
    val wakeLockManager: WakeLockManager,
    downloadPermissionTaskFactory: DownloadPermissionTaskFactory,
    val storage: Storage,
    folderItemUtils: FolderItemUtils,
    val batchFileCreatorHandlerFactory: BatchFileCreatorHandler.Factory,
    val featureManager: FeatureManager,
    val uploadChunkModelFactory: UploadChunkModel.Factory,
    val jobManager: JobManager,
    val asyncFileCreateProvider: Provider<AsyncFileCreate>,
    val resumableFileCreateProvider: Provider<ResumableFileCreate>,
    val uploadServiceFactory: UploadService.Factory,
    val uploadManagerQueueFactory: UploadManagerQueue.Factory,
    val mediaDataClassTransfer: MediaDataClassTransfer,
    val mediaStoreHelper: DvtMediaStoreHelper,
    contextPool: CoroutineContextProvider
) : PauseableTransport(log, reachability, telephonyState, batteryState),
    SyncConfigurationCallback,
    BatchFileCreatorHandler.FinalizationObserver,
    UploadManager,
    CoroutineScope {

    // Every launch in this class runs on this IO dispatcher, which is also the whole
    // coroutineContext.
    val dispatcher: CoroutineDispatcher = contextPool.io

    val cloneDuplicateForManualUpload =
        resources.getBoolean(R.bool.dvt_clone_duplicate_for_manual_upload)

    // Set true by prepareUpload when duplicate checking is on, and set false only in
    // doFinishUpload. isUploading, isBusy, isRunning and resume all read this flag rather than the
    // queue contents.
    val uploading = AtomicBoolean(false)
    // Holds actions that could not run at once because another thread held stateLock.
    // actionQueueLock guards put, poll and peek, so reduceActions can merge into the head entry
    // while processActionQueue drains it.
    val actionRequestQueue = LinkedBlockingQueue<ActionBase>()
    val actionQueueLock = Any()

    @JvmField val sessionTransferData = SessionTransferData()

    // Keys are items that have left the pending queue. A null value means the item is still being
    // checked by prepareUpload, and a non-null value means startUploadItem built its model. Both
    // kinds count toward maxParallelFileUploadsCount. Callers iterate over toTypedArray or toMap
    // snapshots because other threads change the map meanwhile.
    val uploadingItems: MutableMap<FolderItem, UploadingInformation?> =
        Collections.synchronizedMap(HashMap<FolderItem, UploadingInformation?>())

    // Tracks reserved and uploaded bytes for the session. getUploadTotalSize, getUploadedSize and
    // the progress percentage read it, and startNewQueue and doFinishUpload reset its storage
    // fields.
    val uploadSpaceManager =
        UploadSpaceManager(log, downloadPermissionTaskFactory, dvtConfigurable)
    // Holds the running existence checks in existenceTasks keyed by item. This class locks on the
    // manager itself whenever it reads or writes that map.
    val uploadCheckExistManager =
        UploadCheckExistManager(
            log,
            folderItemUtils,
            fileExistenceTaskFactory,
            sessionTransferData
        )

    // When true, prepareUpload runs an existence check before uploading, and a general resume
    // starts items whose check is still running. startNewQueue sets it back to true.
    var checkDuplicates: Boolean = true
    // Checksums that have saved chunk progress, filled by loadPersistedProgress. startUploadItem
    // restores the saved mobile-data byte count only for items listed here.
    var persistedChecksums: Set<String> = emptySet()

    // Resolved on first use, so the named provider is not queried during construction.
    val folderItemTransferObserverStore: FolderItemTransferObserverStore by lazy {
        folderItemTransferObserverStoreProvider.get()
    }
    // Identifiers currently holding UploadQueueService, always read and changed under
    // uploadQueueState.lock. The service is stopped only when the last identifier is released.
    val wrapperServiceUsers = ArrayList<String>()
    // When set, the next putItems that leaves items pending starts uploading even into a queue
    // that was not empty, and then clears the flag.
    val waitingForScanner = AtomicBoolean(false)
    val queueMutex: Mutex = Mutex()
    // Serializes putItems, so two batches cannot both see an empty queue and both call
    // startNewQueue.
    val putItemsMutex: Mutex = Mutex()
    // Builds the queue by hand from the generated factory's providers, so that it gets this
    // instance's uploadSpaceManager and observer store. The cast throws ClassCastException unless
    // the bound factory is UploadManagerQueue_Factory_Impl.
    val uploadManagerQueue: UploadManagerQueue by lazy {
        val store = folderItemTransferObserverStore
        val factory: UploadManagerQueue_Factory =
            (uploadManagerQueueFactory as UploadManagerQueue_Factory_Impl).delegateFactory
        val queueLog: Log = factory.logProvider.get()
        val dao: UploadQueueDao = factory.uploadQueueDaoProvider.get()
        val configurable: DvtConfigurable = factory.dvtConfigurableProvider.get()
        UploadManagerQueue(queueLog, dao, configurable, uploadSpaceManager, store)
    }

    // True only while doCancelAll runs. During that time startUpload and startUploadItem refuse to
    // start anything, so the drain cannot be refilled.
    var isCancelling: Boolean = false
    // Set by cancelBackupItems and doCancelAll. notifyCancelled clears it after it calls doCancel
    // on the callback.
    var cancelRequested: Boolean = false
    // Set through setWasCancelAllButtonHit. checkAfterCancelAllButtonAndFileTaskComplete acts on
    // it once and then clears it; startNewQueue also clears it.
    var cancelAllHit: Boolean = false
    var guiCallback: DvtGuiCallback<Boolean>? = null
    @JvmField var useAnyNetwork: Boolean = false
    var foregroundServiceRunning: Boolean = false
    @JvmField var uploadFailedFilesCount: Int = 0
    var batchFileCreatorHandler: BatchFileCreatorHandler? = null
    @JvmField var uploadFilesCount: Int = 0
    var currentUploadUri: String? = null
    @JvmField var completedItemCount: Int = 0
    // An item held back by a duplicate pause. A resume whose flag is exactly 8 starts it.
    // startNewQueue and doCancelAll drop it.
    var pendingDuplicateItem: FolderItem? = null
    var uploadCallback: UploadFileAction.UploadFileUploadCallback? = null
    var uploadFileAction: CloudSdkUploadFileAction? = null
    var stopRequested: Boolean = false
    // Bytes sent over mobile data in this session. handleMobileUploadLimit compares it with the
    // configured limit. startUploadItem raises it from persisted counters, and startNewQueue and
    // doFinishUpload reset it to 0.
    var mobileUploadSize: Long = 0
    var chunkOptimizationEnabled: Boolean = false
    // Set by startWrapperService. When it is null, startUploadItem builds no model for the item,
    // and resume does not restart the wrapper service.
    var itemRepositoryQuery: ItemRepositoryQuery? = null
    // Remembered together with scheduledBackup, so that resume can restart the wrapper service in
    // the same mode that startWrapperService last requested.
    var foregroundRequired: Boolean = false
    @JvmField var backUpService: DigitalVaultBackUpService? = null
    var scheduledBackup: Boolean = false
    // Created by startNewQueue. fileUploadService uses the async FileCreate for small files, and
    // batchUploadService uses the resumable FileCreate for large files when resumable upload is
    // enabled.
    var fileUploadService: UploadService? = null
    var batchUploadService: UploadService? = null

    var currentItem: FolderItem? = null

    /**
     * Create wake lock
     */
    val wakeLock: PowerManager.WakeLock =
        powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VCUPLOADQ")

    companion object {
        val LOG_TAG: String = "UploadManagerImpl"
    }

    // Throws ClassCastException unless the bound DvtConfigurable is DvtConfigurableImpl. It
    // registers this instance for sync configuration changes, which arrive in shouldSync, and
    // subscribes the configurable to preference changes.
    init {
        log.d(LOG_TAG, "wakeLock created")

        val configurableImpl = dvtConfigurable as DvtConfigurableImpl
        configurableImpl.syncConfigurationCallback = this
        configurableImpl.syncConfigurationPrefHelperProvider.get().addListener(configurableImpl)
    }

    // bytesTransferred starts at the amount restored from persisted chunk tokens.
    // getUploadedCurrentFileSize sums this field over all started items.
    data class UploadingInformation(
        val model: UploadModel, var bytesTransferred: Long, var totalBytes: Long = 0L
    )

    // Reads the live server configuration on every call, so a changed limit applies the next time
    // startUpload fills slots.
    fun maxParallelFileUploadsCount(): Int {
        val apiConfigManager: ApiConfigManager = (dvtConfigurable as DvtConfigurableImpl).apiConfigManager
        val configProvider: SncConfigProvider = apiConfigManager.sncConfigProvider
        apiConfigManager.log.d(
            "ApiConfigManager",
            "maxParallelFilAeUploadsCount value : %d",
            configProvider.upload.maxParallelFileUploadsCount
        )
        return configProvider.upload.maxParallelFileUploadsCount
    }

    // Clears the battery override bit 0x100 and then lifts pause bit 256. The method is
    // synchronized on this, which is the same monitor as startUpload and handleMobileUploadLimit.
    @Synchronized
    override fun onBatteryOk() {
        log.d(LOG_TAG, "onBatteryOk[0x%h]", this)
        overrides = overrides and 0x100.inv()
        resume(256)
    }

    // Pauses for battery only when overrides is entirely zero. If any override bit is set,
    // including the roaming bit 0x80 or the mobile-limit bit 0x200, it lifts bit 256 instead.
    @Synchronized
    override fun onBatteryLow() {
        log.d(LOG_TAG, "onBatteryLow[0x%h]", this)
        if (overrides == 0) {
            pause(256)
        } else {
            resume(256)
        }
    }

    // Clears only the roaming override bit 0x80 and then lifts pause bit 128.
    @Synchronized
    override fun onRoamingEnd() {
        log.d(LOG_TAG, "onRoamingStop[0x%h]", this)
        overrides = overrides and 0x80.inv()
        resume(128)
    }

    // Unlike the battery handler, this tests only its own override bit 0x80. With that bit set,
    // roaming lifts bit 128 instead of pausing.
    @Synchronized
    override fun onRoamingStart() {
        log.d(LOG_TAG, "onRoamingStart[0x%h]", this)
        if ((overrides and 0x80) == 0) {
            pause(128)
        } else {
            resume(128)
        }
    }

    // Returns true only when pauseReason was non-zero before the call and is zero after
    // performAction returns. performAction may only queue the action when stateLock is held
    // elsewhere, so the after-check sees pauseReason as it stands at that moment. On a real lift
    // with uploading still flagged, it re-acquires the wake lock and restarts the wrapper service
    // using the mode stored by startWrapperService.
    override fun resume(reason: Int): Boolean {
        val started: Boolean = pauseReason == 0
        log.d(LOG_TAG, "resume($started/0x${reason.toHexString()})")

        performAction(ActionPauseResume(0, reason))

        // pause has been lifted?
        val started2: Boolean = !started && pauseReason == 0

        if (started2 && isUploading()) {
            acquireWakeLock()

            itemRepositoryQuery?.let { itemRepositoryQuery ->
                log.d(LOG_TAG, "resume startWrapperService, isForegroundRequired = $foregroundRequired")
                startWrapperService(UploadManagerImpl::class.java.name, foregroundRequired, scheduledBackup, itemRepositoryQuery)
            }
        }
        return started2
    }

    // Returns true only when this call moved pauseReason from zero to non-zero. The wake lock is
    // released in every case, even when an earlier pause already held the queue.
    override fun pause(reason: Int): Boolean {
        val started: Boolean = pauseReason == 0
        log.d(LOG_TAG, "pause($started/$reason)")

        performAction(ActionPauseResume(reason, 0))

        releaseWakeLock()

        // pause has been applied?
        return started && pauseReason != 0
    }

    override fun acquireWakeLock() {
        wakeLockManager.acquireWakeLock(wakeLock, LOG_TAG)
    }

    fun releaseWakeLock() {
        wakeLockManager.releaseWakeLock(wakeLock, LOG_TAG)
    }

    // While stopRequested is set, doCancelAll and doCancelItem keep the wake lock and the wrapper
    // service. startNewQueue and doFinishUpload clear the flag.
    override fun requestStop() {
        stopRequested = true
    }

    override fun clearPauseReason() {
        pauseReason = 0
    }

    // Acts only on removal while something is queued or uploading. Pending items are scanned in a
    // coroutine, while uploading items are scanned on the calling thread from a snapshot of the
    // keys. Both scans send one ActionCancelItem per item whose uri starts with the storage path.
    override fun onExternalStorageChange(isRemoved: Boolean) {
        val transfer: UploadFileAction.UploadFileUploadCallback? = uploadCallback
        log.d(
            LOG_TAG,
            "onExternalStorageChange(), isRemoved: %b, callbackTransfer==null?: %b",
            isRemoved,
            transfer == null
        )
        if (isRemoved && getQueueSize() > 0) {
            val extStoragePath = storage.getPhoneFilePath(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS)
            log.d(LOG_TAG, "extStoragePath: $extStoragePath")
            if (extStoragePath != null) {
                launch(dispatcher) {
                    // pending items stored on the removed storage
                    for (item in uploadManagerQueue.toArray()) {
                        cancelItemOnRemovedStorage(item, extStoragePath)
                    }
                }
                for (item in uploadingItems.keys.toTypedArray()) {
                    cancelItemOnRemovedStorage(item, extStoragePath)
                }
            }
        }
    }

    // Matching is a case-sensitive string prefix test on the item's uri. Items without a uri are
    // never cancelled here.
    fun cancelItemOnRemovedStorage(item: FolderItem, storagePath: String) {
        if (item.uri != null) {
            log.d(LOG_TAG, "for loop filename: ${item.uri}")
            if (item.uri.toString().startsWith(storagePath)) {
                performAction(ActionCancelItem(item))
            }
        }
    }

    // Only queues or runs the action; the actual drain happens later in a coroutine in
    // doCancelAll.
    override fun cancelAll() {
        log.d(LOG_TAG, "cancelAll()")
        performAction(ActionCancelAll())
    }

    // Cancels everything when a duplicate check asks for it, or when the queue's fileCount equals
    // pending plus uploading. Otherwise it cancels only the items for which isBackup() is true,
    // through doCancelBackup.
    override fun cancelBackupItems(isDuplicatesCheck: Boolean) {
        log.d(LOG_TAG, "cancelBackupItems()")

        cancelRequested = true

        if (isDuplicatesCheck || uploadManagerQueue.fileCount == getQueueSize()) {
            cancelAll()
        } else {
            log.d(LOG_TAG, "cancelBackup()")
            performAction(ActionCancelBackup())
        }
    }

    override fun clearProgress(checksum: String?) {
        queueProgressStorage.delete(checksum)
    }

    override fun clearAllProgress() {
        queueProgressStorage.deleteAll()
    }

    override fun onItemChanged(item: FolderItem) {
        // ignore
    }

    override fun setDigitalVaultBackUpService(digitalVaultBackupService: DigitalVaultBackUpService) {
        this.backUpService = digitalVaultBackupService
    }

    // Runs only after setWasCancelAllButtonHit. It reports as completed each pending item whose
    // uri equals currentUploadUri, ignoring case, and then finishes the run as cancelled. The flag
    // is cleared whether or not it was set.
    override fun checkAfterCancelAllButtonAndFileTaskComplete() {
        log.i(LOG_TAG, "checkAfterCancelAllButtonAndFileTaskComplete($cancelAllHit)")

        if (cancelAllHit) {
            log.i(LOG_TAG, "wasCancelAllButtonHit == true")

            for (item in uploadManagerQueue.pendingItems.toTypedArray()) {
                if (item.uri != null &&
                    item.uri.toString().equals(currentUploadUri, ignoreCase = true)
                ) {
                    log.i(LOG_TAG, "found element=$currentUploadUri")
                    folderItemTransferObserverStore.notifyTransferCompleted(item)
                }
            }
            onUploadFinished(true)
        }
        cancelAllHit = false
    }

    override fun setCallbacks(
        callback: UploadFileAction.UploadFileUploadCallback?,
        cloudSdkUploadFileAction: CloudSdkUploadFileAction?,
        guiCallback: DvtGuiCallback<Boolean>?
    ) {
        this.uploadCallback = callback
        this.uploadFileAction = cloudSdkUploadFileAction
        this.guiCallback = guiCallback
    }

    override fun setUseAnyNetwork(useAnyNetwork: Boolean) {
        this.useAnyNetwork = useAnyNetwork
    }

    // The logged queue state is for diagnosis only; the result is the uploading flag alone.
    override fun isUploading(): Boolean {
        log.d(
            LOG_TAG,
            "isUploading=%b, pendingItemsQueue.isFinished()=%b, uploadingItems.isEmpty()=%b",
            uploading.get(),
            uploadManagerQueue.isFinished(),
            uploadingItems.isEmpty()
        )
        return uploading.get()
    }

    override fun isBusy(): Boolean = isUploading()

    override fun isConnectionManaged(): Boolean = isUploading()

    override fun refresh() {
        // nothing to do
    }

    // Read under uploadQueueState.lock, the same lock under which startWrapperService and
    // releaseWrapperService write the flag.
    override fun isUsingWrapperServiceInForegroundMode(): Boolean {
        synchronized(uploadQueueState.lock) {
            log.d(LOG_TAG, "isUsingWrapperServiceInForegroundMode returns $foregroundServiceRunning #wlfs")
            return foregroundServiceRunning
        }
    }

    // This class's own identifier goes through onUploadFinished, so the batch finalization and
    // teardown run before the service is released. Every other identifier is only released.
    override fun stopWrapperService(identifier: String) {
        log.d(LOG_TAG, "stopWrapperService: service user: %s #wlfs", identifier)
        if (UploadManagerImpl::class.java.name == identifier) {
            onUploadFinished(cancelled = false)
        } else {
            releaseWrapperService(identifier)
        }
    }

    override fun getPendingItemsCount(): Int {
        return uploadManagerQueue.pendingItems.size
    }

    override fun getUploadFilesCount(): Int {
        return uploadFilesCount
    }

    override fun getTotalFilesCount(): Int {
        return uploadManagerQueue.addedCount
    }

    // Caches the checksums that have saved progress. When there are none, it stores the current
    // minimum and maximum chunk size and the concurrent chunk count in preferences. When progress
    // exists, the values already stored are left as they are.
    override fun loadPersistedProgress() {
        val checksums: HashSet<String> = queueProgressStorage.readChecksums()
        persistedChecksums = checksums
        if (checksums.isEmpty()) {
            log.d(LOG_TAG, "Saving MIN and MAX chunk size to preferences")
            val configurable = dvtConfigurable as DvtConfigurableImpl
            val minChunkSize = configurable.minChunkSizeKb
            val preferencesEndPoint: PreferencesEndPoint = configurable.preferencesEndPoint
            preferencesEndPoint.putInt(minChunkSize, "min_chunk_size_kb")
            preferencesEndPoint.putInt(configurable.apiConfigManager.getMaxChunkSizeKb(), "max_chunk_size_kb")
            preferencesEndPoint.putInt(configurable.concurrentChunks, "upload_thread_count")
        }
    }

    // Records the mode and query for later resume calls and reads chunkOptimization from the
    // server configuration. It then registers the identifier, at most once, and starts
    // UploadQueueService unless the service already runs in the required mode.
    override fun startWrapperService(
        identifier: String,
        isForegroundRequired: Boolean,
        isScheduledBackup: Boolean,
        itemRepositoryQuery: ItemRepositoryQuery
    ) {
        foregroundRequired = isForegroundRequired
        scheduledBackup = isScheduledBackup
        this.itemRepositoryQuery = itemRepositoryQuery

        log.d(LOG_TAG, "startWrapperService(id=$identifier, isForegroundRequired=$isForegroundRequired, isScheduledBackup=$isScheduledBackup) #wlfs")
        chunkOptimizationEnabled = (dvtConfigurable as DvtConfigurableImpl).apiConfigManager
            .sncConfigProvider.digitalVault.dvUpload.chunkOptimization

        synchronized(uploadQueueState.lock) {
            if (!wrapperServiceUsers.contains(identifier)) {
                log.d(LOG_TAG, "startWrapperService: new service user: %s #wlfs", identifier)
                wrapperServiceUsers.add(identifier)
            } else {
                log.d(LOG_TAG, "startWrapperService: existing service user: %s #wlfs", identifier)
            }

            val serviceRunning: Boolean = uploadQueueState.serviceRunning
            val serviceForegroundStarted: Boolean = serviceRunning && uploadQueueState.foregroundStarted
            // For example, a running service with foreground not required is left alone. A running
            // service that needs foreground but was started without it gets the intent again with
            // foreground_required = true.
            if (serviceRunning && (!isForegroundRequired || serviceForegroundStarted)) {
                // service already running with required foreground state
                log.d(LOG_TAG, "startWrapperService: already running #wlfs")
            } else {
                // start service
                log.d(LOG_TAG, "startWrapperService: starting service, isServiceRunning=%b, isForegroundRequired=%b, isForegroundStarted=%b #wlfs", serviceRunning, isForegroundRequired, serviceForegroundStarted)
                val serviceIntent = Intent(context, UploadQueueService::class.java)
                serviceIntent.putExtra("foreground_required", isForegroundRequired)
                try {
                    // A failure to start the service is only logged, and the identifier stays
                    // registered.
                    context.startService(serviceIntent)
                } catch (ex: Exception) {
                    log.d(LOG_TAG, "Exception at startService(UploadQueueService.class): %s", ex.message)
                }
            }

            // foregroundServiceRunning tracks only this class's own foreground request; other
            // identifiers never set it.
            if (isForegroundRequired && UploadManagerImpl::class.java.name == identifier) {
                foregroundServiceRunning = true
            }

            dumpServiceUsers()
        }
    }

    override fun getUploadItems(): List<FolderItem> = uploadManagerQueue.pendingItems

    // Returns at once when logged out. Under putItemsMutex, a batch sees a fresh queue only when
    // nothing is pending or uploading and the backup is not cancelled, and only the last batch of
    // such a queue runs startNewQueue. Uploading starts when the queue was fresh or a scanner wait
    // was pending and items remain. A last batch into a fresh queue that leaves nothing pending
    // reports completion and skips notifyProgress.
    override suspend fun putItems(
        uploadItems: List<FolderItem>,
        mustStartItems: ArrayList<FolderItem>,
        lastBatch: Boolean
    ) {
        val configurable = dvtConfigurable as DvtConfigurableImpl
        log.d(LOG_TAG, "> putItems(), items=${uploadItems.size}, start = $lastBatch, queue size=${uploadManagerQueue.pendingItems.size}, uploading queue size = ${uploadingItems.size}, waitScanner = ${waitingForScanner.get()}, logged out = ${configurable.apiConfigManager.isLoggedOut}, cancelByUser = ${configurable.isBackupCancelled()}")

        if (configurable.apiConfigManager.isLoggedOut) {
            return
        }

        var notifyUpdated = false
        putItemsMutex.withLock {
            val startQueue = uploadManagerQueue.pendingItems.isEmpty() && uploadingItems.isEmpty() &&
                !configurable.isBackupCancelled()
            if (startQueue && lastBatch) {
                startNewQueue()
            }
            uploadManagerQueue.add(uploadItems, start = lastBatch)

            if ((startQueue || waitingForScanner.get()) && uploadManagerQueue.pendingItems.size > 0) {
                waitingForScanner.set(false)
                log.d(LOG_TAG, "< putItems(), queue size=${uploadManagerQueue.pendingItems.size}, uploading queue size = ${uploadingItems.size}")
                startUpload()
            } else if (lastBatch && startQueue && uploadManagerQueue.pendingItems.size <= 0) {
                notifyUpdated = true
            }
        }

        if (notifyUpdated) {
            backUpService?.let { dvtBackUpObserverStore.onCompleted(it) }
            return
        }
        notifyProgress()
    }

    // Only an "is.wifi.on" entry matters, and the first one returns true. It sets the allowed
    // network to WiFi only when the setting is on and useAnyNetwork is off. Turning the setting
    // off also lifts pause bit 2048 if that bit is set.
    override fun shouldSync(mListOfSyncConfChanged: ArrayList<String>): Boolean {
        log.d(LOG_TAG, "onConfigurationChanged")
        if (mListOfSyncConfChanged.isNotEmpty()) {
            for (confChange in mListOfSyncConfChanged) {
                if ("is.wifi.on" == confChange) {
                    val wifiCondition = (dvtConfigurable as DvtConfigurableImpl)
                        .syncConfigurationPrefHelperProvider.get().isSettingEnabled("is.wifi.on")
                    setAllowedNetwork2(
                        if (wifiCondition && !useAnyNetwork)
                            "WiFi"
                        else "Any"
                    )
                    if (!wifiCondition && 2048 == (pauseReason and 0x800)) {
                        resume(2048)
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun onFinalizationComplete() {
        log.d(LOG_TAG, "onAllFilesFinalized")
        doFinishUpload(cancelled = false, hasError = false)
    }

    override fun onFilesFinalized(files: List<FileNode>) {
        log.d(LOG_TAG, "onFilesFinalizationSucceeded")
        log.d(LOG_TAG, "onSuccess() mCallbackTransfer: ${uploadCallback?.javaClass?.name}")
        uploadCallback?.onSuccess(files)
    }

    /**
     * if conditions indicates to not perform backup, triggers change of backup state
     * @return true if behaviour is ok to perform backup
     */
    override fun canPerformBackup(): Boolean {
        // Both checks always run, so a run with no matching network and a low battery reports both
        // states 302 and 306 before it returns false.
        var shouldPerformBackup = true

        // Network
        val network = allowedNetwork
        if (network == null || !reachability.matchesConnectionType(network)) {
            log.d(LOG_TAG, "No Valid network to perform backup")
            notifyBackupState(302)
            shouldPerformBackup = false
        }

        // Battery
        if (!batteryState.batteryOk) {
            log.d(LOG_TAG, "Battery level is not ok to perform backup")
            notifyBackupState(306)
            shouldPerformBackup = false
        }

        return shouldPerformBackup
    }

    // Does nothing until setDigitalVaultBackUpService has supplied a service.
    override fun notifyBackupState(state: Int) {
        backUpService?.let { dvtBackUpObserverStore.onError(it, state) }
    }

    override fun onBackupSkipped() {
        // Reports false to the GUI callback and then sends backup state 304.
        guiCallback?.onSuccess(false)
        notifyBackupState(304)
    }

    /**
     * Sets the current progress of the backup process.
     */
    override fun notifyProgress() {
        // Skipped while addedCount is 0, which also avoids dividing by zero. For example, 3
        // completed of 12 added gives 0.25. The value is capped at 1.0 because completedItemCount
        // can reach addedCount.
        backUpService?.let { digitalVaultBackUpService ->
            val filesToFinalize: Int = uploadManagerQueue.addedCount
            if (filesToFinalize > 0) {
                val progress: Float = (completedItemCount.toFloat() / filesToFinalize).coerceAtMost(1.0f)
                log.d(
                    LOG_TAG,
                    "notifyProgress($completedItemCount,$filesToFinalize) = $progress"
                )
                dvtBackUpObserverStore.onProgress(digitalVaultBackUpService, progress)
            }
        }
    }

    // A clean run stamps the state on every data class transfer. It then reports content
    // completion for "CONTENT_COMPLETE" and full completion for any other state. A cancelled run
    // reports error 320 and a failed run reports 305. transferredItems is cleared on "COMPLETE"
    // whether the run failed or not.
    fun notifyObserver(state: String, cancelled: Boolean, error: Boolean) {
        log.d(LOG_TAG, "notifyObserver(), canceled = $cancelled, error = $error, state = $state, uploadFailedFilesCount = $uploadFailedFilesCount")
        val service = backUpService
        if (service != null) {
            if (!cancelled && !error) {
                for (transfer in service.dataClassTransfers) {
                    log.d(LOG_TAG, "notifyObserver, set state = $state")
                    transfer.status = state
                }
                if (state == "CONTENT_COMPLETE") {
                    dvtBackUpObserverStore.onContentTransferCompleted(service)
                } else {
                    dvtBackUpObserverStore.onCompleted(service)
                }
            } else {
                dvtBackUpObserverStore.onError(service, if (cancelled) 320 else 305)
            }
            if (state == "COMPLETE") {
                service.transferredItems.clear()
            }
        }
    }

    // Kotlin binds && tighter than ||, so this fires either when a cancel was requested and no
    // item has a model yet, or when exactly one item is queued or uploading. Nothing happens
    // without an upload callback.
    fun notifyCancelled() {
        uploadCallback?.let { callback ->
            if (cancelRequested &&
                uploadingItems.values.toTypedArray().all { it == null } ||
                1 == getQueueSize()
            ) {
                log.d(LOG_TAG, "notifyCancelled, upload canceled")
                callback.doCancel()
                cancelRequested = false
            }
        }
    }

    // An identifier that was never registered changes nothing. The service is stopped, and
    // foregroundServiceRunning cleared, only when the last registered identifier is removed.
    fun releaseWrapperService(identifier: String?) {
        synchronized(uploadQueueState.lock) {
            if (!wrapperServiceUsers.contains(identifier)) {
                log.d(LOG_TAG, "stopWrapperService: unknown service user: %s #wlfs", identifier)
            } else {
                log.d(LOG_TAG, "stopWrapperService: existing service user: %s #wlfs", identifier)
                wrapperServiceUsers.remove(identifier)
                if (wrapperServiceUsers.isEmpty()) {
                    log.d(LOG_TAG, "stopWrapperService: no users left, stopping service #wlfs")
                    context.stopService(
                        Intent(
                            context,
                            UploadQueueService::class.java
                        )
                    )
                    foregroundServiceRunning = false
                } else {
                    log.d(LOG_TAG, "stopWrapperService: can not stop, there are other users #wlfs")
                }
            }

            dumpServiceUsers()
        }
    }

    fun dumpServiceUsers() {
        log.d(LOG_TAG, "dumpServiceUsers #wlfs")
        for (user in wrapperServiceUsers) {
            log.d(LOG_TAG, "- service user: %s #wlfs", user)
        }
    }

    /**
     * performs the action {@param lastAction} and if other actions arrived in the meantime they are stored into
     * UploadManagerImpl.actionRequestQueue
     *
     * @param  lastAction SyncAction
     */
    fun performAction(lastAction: ActionBase) {
        log.d(LOG_TAG, "performAction(%s)", lastAction.request)
        try {
            if (actionRequestQueue.isEmpty()) {
                if (stateLock.tryLock()) {

                    // fast track
                    try {
                        executeAction(lastAction)
                    } finally {
                        stateLock.unlock()
                    }

                    return
                } else {
                    log.i(LOG_TAG, "stateLock.tryLock()[1]: false")
                }
            } else {
                log.i(LOG_TAG, "actionRequestQueue.isEmpty(): false")
            }

            // Returning true means the new action was folded into the head entry, so it must not
            // be queued a second time.
            if (!reduceActions(lastAction)) {
                synchronized(actionQueueLock) {
                    actionRequestQueue.put(lastAction)
                    log.d(LOG_TAG, "\tscheduled")
                }
            }

            // process following action requests if any
            if (stateLock.tryLock()) {
                try {
                    processActionQueue()
                } finally {
                    stateLock.unlock()
                }
            } else {
                log.i(LOG_TAG, "stateLock.tryLock()[2]: false")
            }
        } catch (e: InterruptedException) {
            log.e(LOG_TAG, "\tInterruptedException: %s", e)
        } catch (e: IllegalMonitorStateException) {
            log.e(LOG_TAG, "\tIllegalMonitorStateException: %s", e)
        }
    }

    /**
     * performs action from UploadManagerImpl.actionRequestQueue
     *
     */
    fun processActionQueue() {
        log.d(LOG_TAG, "> processActionQueue()")
        var actionToProcess: ActionBase?
        do {
            actionToProcess = synchronized(actionQueueLock) {
                actionRequestQueue.poll()
            }
            actionToProcess?.let { executeAction(it) }
        } while (actionToProcess != null)
        log.d(LOG_TAG, "< processActionQueue()")
    }

    // Merges only when both the new action and the queue head are pause/resume actions; note that
    // peek returns the head, not the newest entry. Bits present in both the combined pause and the
    // combined resume cancel out. Example: head pause 0x100 with new resume 0x100 gives pause 0
    // and resume 0, so the head is removed. Head pause 0x80 with new resume 0x100 leaves pause
    // 0x80 and resume 0x100 in the head.
    fun reduceActions(newAction: ActionBase): Boolean {
        val lastAction: ActionBase? = synchronized(actionQueueLock) {
            actionRequestQueue.peek()
        }
        if (lastAction != null) {
            val request = ActionRequest.PAUSE_RESUME
            if (request == newAction.request && request == lastAction.request &&
                lastAction is ActionPauseResume && newAction is ActionPauseResume
            ) {
                log.d(LOG_TAG, "reduceActions(): last={0x%x, 0x%x}, new={0x%x, 0x%x}", lastAction.pauseFlag, lastAction.resumeFlag, newAction.pauseFlag, newAction.resumeFlag)
                // Remove resume bits from pause and vice versa
                val pause = lastAction.pauseFlag or newAction.pauseFlag
                val resume = newAction.resumeFlag or lastAction.resumeFlag
                val resumeMask = (pause and resume).inv()
                lastAction.pauseFlag = pause and resumeMask
                lastAction.resumeFlag = resume and resumeMask
                if (lastAction.pauseFlag == 0 && lastAction.resumeFlag == 0) {
                    synchronized(actionQueueLock) {
                        log.d(LOG_TAG, "reduceActions(): true, resume annihilated by pause: 0x0")
                        actionRequestQueue.poll()
                    }
                } else {
                    log.d(LOG_TAG, "reduceActions(): true, pause = 0x%x, resume = 0x%x", lastAction.pauseFlag, lastAction.resumeFlag)
                }
                return true
            }
        }
        log.d(LOG_TAG, "reduceActions(): false")
        return false
    }

    /**
     * processes {@param action}
     * @param   action SyncAction
     */
    fun executeAction(action: ActionBase) {
        log.d(LOG_TAG, "executeAction(%s)", action.request)
        when (action.request) {
            ActionRequest.PAUSE_RESUME -> {
                val pauseResume = action as ActionPauseResume
                val pause = pauseResume.pauseFlag
                if (pause != 0) {
                    log.d(LOG_TAG, "doPause(0x%x), pauseReason = 0x%x -> 0x%x", pause, pauseReason, pauseReason or pause)
                    // a duplicate pause (0x8) keeps the running uploads
                    if (super.isItemUploaded(pause) && (pause and 8) == 0) {
                        // Takes a snapshot of the active items. For each one it cancels its
                        // existence check and resets its model; placeholder entries have no model
                        // to reset.
                        val uploadItems: List<FolderItem> = uploadingItems.keys.toList()
                        log.d(LOG_TAG, "doPause, pendingItemsQueue size = ${uploadManagerQueue.pendingItems.size},  uploadingItems size = ${uploadingItems.size}")
                        log.d(LOG_TAG, "doPause, uploading item count = ${uploadItems.size}")
                        for (folderItem in uploadItems) {
                            uploadCheckExistManager.cancelExistenceCheck(folderItem)
                            uploadingItems.remove(folderItem)?.model?.reset()
                        }
                        // Re-queuing runs in a coroutine. Each item is removed from the queue and
                        // added back with retryFile and isPausedItem set, so it is uploaded again
                        // after the pause lifts.
                        launch(dispatcher) {
                            uploadItems.forEach { uploadManagerQueue.remove(it) }
                            uploadManagerQueue.add(uploadItems, retryFile = true, isPausedItem = true)
                        }
                        uploadCheckExistManager.clearExistenceTasks()
                        releaseWakeLock()
                    }
                }
                val resume = pauseResume.resumeFlag
                if (resume != 0) {
                    log.d(LOG_TAG, "doResume(0x%x), pauseReason = 0x%x -> 0x%x", resume, pauseReason, pauseReason and resume.inv())
                    if (super.isQueued(resume)) {
                        // A resume of exactly bit 8 only releases the held duplicate item and does
                        // not refill slots. Any combination that contains other bits takes the
                        // general path.
                        if (resume == 8) {
                            val item = pendingDuplicateItem

                            if (item != null) {
                                log.d(LOG_TAG, "doResume uploading duplicate")
                                startUploadItem(item)
                                pendingDuplicateItem = null
                            }
                        } else {
                            // While existence checks are still running, a resume starts those
                            // items straight away without waiting for the result. It then drops
                            // every existence task and returns before startUpload is reached.
                            if (checkDuplicates) {
                                val manager = uploadCheckExistManager
                                val empty = synchronized(manager) {
                                    manager.existenceTasks.isEmpty()
                                }

                                if (!empty) {
                                    val pendingDuplicates = synchronized(manager) {
                                        val list = ArrayList<FolderItem>()
                                        for ((key, task) in manager.existenceTasks) {
                                            val job: Job? = (task as FileExistenceTask).job
                                            if (job != null && job.isActive) {
                                                list.add(key)
                                            }
                                        }
                                        list
                                    }

                                    for (item in pendingDuplicates) {
                                        startUploadItem(item)
                                    }

                                    uploadCheckExistManager.clearExistenceTasks()

                                    return
                                }
                            }

                            startUpload()
                        }
                    }
                }
            }
            // The casts rely on each request value being paired with its matching action subclass.
            ActionRequest.CANCEL_ITEM -> launch(dispatcher) {
                doCancelItem((action as ActionCancelItem).folderItem)
            }
            ActionRequest.CANCEL_ALL -> launch(dispatcher) {
                doCancelAll(true)
            }
            ActionRequest.CANCEL_BACKUP -> launch(dispatcher) {
                doCancelBackup()
            }
            else -> {}
        }
    }

    /**
     * notifies pause because of limited upload via mobile network
     *
     */
    override fun updateForWifi(wifiConnected: Boolean) {
        super.updateForWifi(wifiConnected)

        handleMobileUploadLimit(wifiConnected)
    }

    // The limit is configured in KB and converted to bytes. For example, a limit of 51200 KB gives
    // 52,428,800 bytes, so 60,000,000 bytes sent on mobile data, with no override bit 0x200,
    // pauses with bit 512. Every other case, Wi-Fi included, lifts bit 512.
    @Synchronized
    fun handleMobileUploadLimit(wifiConnected: Boolean) {
        log.d(LOG_TAG, "handleMobileUploadLimit[0x%h]", this)
        val overridden = (overrides and 0x200) != 0
        val exceedsLimit = mobileUploadSize >= (dvtConfigurable as DvtConfigurableImpl).apiConfigManager
            .sncConfigProvider.upload.confirmAfterMobileUploadSizeKb * 1024
        val shouldPause = !overridden && !wifiConnected && exceedsLimit
        log.d(LOG_TAG, "MobileUpload: overridden=%b, exceedsLimit=%b, wifiConnected=%b, pause=%b", overridden, exceedsLimit, wifiConnected, shouldPause)
        if (shouldPause) {
            log.d(LOG_TAG, "MobileUpload: Pausing with MOBILE_UPLOAD_LIMIT")
            pause(512)
        } else {
            log.d(LOG_TAG, "MobileUpload: Resuming with MOBILE_UPLOAD_LIMIT")
            resume(512)
        }
    }

    // The null placeholder reserves a parallel slot before any checking starts. With duplicate
    // checking on, the existence result reaches this class through PrepareUploadCapture; otherwise
    // the item goes straight to the space check with CheckUsageAction.
    fun prepareUpload(uploadItem: FolderItem) {
        log.d(LOG_TAG, "> prepareUpload(${uploadItem.name}) for $uploadItem")
        uploadingItems[uploadItem] = null

        if (checkDuplicates) {
            uploading.set(true)

            log.d(LOG_TAG, "check duplicate")

            val existenceCallback = PrepareUploadCapture(this, uploadItem)

            // check whether the file already exists
            val manager = uploadCheckExistManager
            val parameters = FileDetailQueryParameters()
            val branches = ArrayList<Path>()
            manager.log.d(UploadCheckExistManager.TAG, "checkIfExist, uri = ${uploadItem.uri}")
            if (uploadItem.uri != null) {
                val uriString = uploadItem.uri.toString()
                val contentUri = Uri.parse(FolderItemUtils.getIdPathFile(uploadItem))
                branches.add(Path(uriString, contentUri))
            }
            // The branch list stays empty for an item without a uri, and the existence task is
            // still created and recorded.
            parameters.listOfBranches = branches
            // The callback needs its task set before execute(), and the task is recorded in
            // manager.existenceTasks under the item. cancelCheck and doCancelAll find it there.
            val callback = manager.ExistenceCallback(uploadItem, existenceCallback)
            val task = manager.fileExistenceTaskFactory.createTask(parameters, uploadItem, callback, false)
            callback.existenceTask = task
            task.execute()
            synchronized(manager) {
                manager.existenceTasks[uploadItem] = task
            }
        } else {
            // check space before upload
            uploadSpaceManager.handleUsage(uploadItem, false, CheckUsageAction(this))
        }

        log.d(LOG_TAG, "< prepareUpload()")
    }

    // Network is checked before battery, so a disconnected device reports 1 even when the battery
    // is also low. Only a matching network with a good battery yields 0.
    fun refreshPauseReason(): Int {
        log.d(LOG_TAG, "refreshPauseReason() - allowedNetwork = $allowedNetwork")
        val network = allowedNetwork
        if (network != null && reachability.matchesConnectionType(network)) {
            if (!batteryState.batteryOk) {
                log.d(LOG_TAG, "refreshPauseReason() - BATTERY")
                return 256
            }
            return 0
        }
        log.d(LOG_TAG, "refreshPauseReason() - DISCONNECTED")
        return 1
    }

    // Paused when any pause bit is set, or when current conditions would give a reason even though
    // no bit has been recorded yet.
    override fun isPaused(): Boolean {
        return pauseReason != 0 || refreshPauseReason() != 0
    }

    // Resets every per-session counter, flag and override, and builds the two upload services
    // around a new BatchFileCreatorHandler when batch file creation is enabled. It then reloads
    // the suspended-file list. It must run before the first startUpload of a new queue, because
    // startUploadItem uses the services created here.
    fun startNewQueue() {
        log.d(LOG_TAG, "startNewQueue()")
        pendingDuplicateItem = null
        currentItem = null
        listenServices2()
        log.d(LOG_TAG, "startBatchFileCreatorHandler called with isBatchFileCreateEnabled ${featureManager.isFeatureEnabled(FeatureIdentifier("batchFileCreateEnabled"))}")
        if (featureManager.isFeatureEnabled(FeatureIdentifier("batchFileCreateEnabled"))) {
            val handler = batchFileCreatorHandlerFactory.create(this)
            handler.start()
            batchFileCreatorHandler = handler
        }
        log.d(LOG_TAG, "initializeUploadService, isScheduledBackup = $scheduledBackup, isBackgroundUploadEnabled = ${featureManager.isFeatureEnabled(FeatureIdentifier("backgroundUploadCapabilityEnabled"))}")
        val asyncFileCreate: FileCreate = asyncFileCreateProvider.get()
        fileUploadService = uploadServiceFactory.create(batchFileCreatorHandler, asyncFileCreate)
        val resumableFileCreate: FileCreate = resumableFileCreateProvider.get()
        batchUploadService = uploadServiceFactory.create(batchFileCreatorHandler, resumableFileCreate)
        uploadFailedFilesCount = 0
        uploadFilesCount = 0
        completedItemCount = 0
        checkDuplicates = true
        cancelAllHit = false
        currentUploadUri = null
        uploadCheckExistManager.clearExistenceTasks()
        stopRequested = false
        overrides = 0
        sessionTransferData.reset()
        uploadSpaceManager.waitingItems.clear()
        uploadSpaceManager.totalStorage = -1L
        uploadSpaceManager.usedStorage = -1L
        uploadSpaceManager.reservedBytes = 0L
        uploadSpaceManager.uploadedBytes = 0L
        mobileUploadSize = 0L
        backUpService?.let { dvtBackUpObserverStore.onStarted(it) }
        System.currentTimeMillis()

        // reload the files whose upload was suspended
        val queue = uploadManagerQueue
        // The queue is reset before the suspended files are read, so the fresh list cannot be
        // overwritten by reset.
        queue.reset()
        val dao = queue.uploadQueueDao as UploadQueueDao_Impl
        // Reads every row of upload_queue through the generated DAO's database, which requires the
        // bound DAO to be UploadQueueDao_Impl. NULL columns become empty strings. The cursor and
        // query are released in finally even if a column lookup throws.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM upload_queue", 0)
        val database: RoomDatabase = dao.database
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = queryDatabase(database, query, false, null)
        val suspendedFiles: ArrayList<UploadQueueEntity>
        try {
            val requestIdIndex = getColumnIndexOrThrow(cursor, "request_id")
            val checksumIndex = getColumnIndexOrThrow(cursor, "check_sum")
            val fileIdIndex = getColumnIndexOrThrow(cursor, "file_id")
            suspendedFiles = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val requestId = if (cursor.isNull(requestIdIndex)) null else cursor.getString(requestIdIndex)
                val checksum = if (cursor.isNull(checksumIndex)) null else cursor.getString(checksumIndex)
                val fileId = if (cursor.isNull(fileIdIndex)) null else cursor.getString(fileIdIndex)
                suspendedFiles.add(UploadQueueEntity(requestId.orEmpty(), checksum.orEmpty(), fileId.orEmpty()))
            }
        } finally {
            cursor.close()
            query.release()
        }
        queue.suspendedFiles = suspendedFiles
        queue.log.d(UploadManagerQueue.TAG, "prepare, suspendedFiles = ${suspendedFiles.size}")
    }

    // Refills free slots in a coroutine. For example, with a maximum of 3 and one item active it
    // polls up to two items, and prepareUpload grows uploadingItems at once, so the loop ends.
    // When nothing is active and the queue reports finished, the run ends through
    // onUploadFinished(false).
    @Synchronized
    fun startUpload() {
        log.d(LOG_TAG, "startUpload()")
        if (!isPaused() && !isCancelling) {
            log.d(LOG_TAG, "startUpload() - NONE")
            log.d(LOG_TAG, "> startUpload(), queue size = ${uploadManagerQueue.pendingItems.size}, uploading queue size = ${uploadingItems.size}")
            launch(dispatcher) {
                val maxUploads = maxParallelFileUploadsCount()
                while (uploadingItems.size < maxUploads) {
                    val item = uploadManagerQueue.poll() ?: break
                    prepareUpload(item)
                }
                if (uploadingItems.isEmpty() && uploadManagerQueue.isFinished()) {
                    onUploadFinished(false)
                }
            }
        } else {
            log.d(LOG_TAG, "startUpload(): paused or isCancelled = $isCancelling")
        }
    }

    // Acts only when the item is still in uploadingItems, so an item cancelled during its
    // existence check is not started. It restores saved chunk progress, picks a chunked or
    // file-create model by file size and starts it. A start that fails is finished at once without
    // clearing progress, which moves on to the next item.
    fun startUploadItem(folderItem: FolderItem) {
        log.d(LOG_TAG, "startUploadItem(${folderItem.identifier}, ${folderItem.checksum}, ${folderItem.uri})")
        if (!isPaused() && !isCancelling) {
            val items = uploadingItems
            if (items.containsKey(folderItem)) {
                val query = itemRepositoryQuery
                // The item's "item_repo_name" attribute replaces the repository name when it is
                // non-empty; the type always comes from the stored query.
                val repositoryQuery: ItemRepositoryQuery? = if (query != null) {
                    ItemRepositoryQuery().also {
                        val repoName = Util.getAttributeValue(folderItem, "item_repo_name") as? String
                        it.name = repoName?.takeIf { name -> name.isNotEmpty() } ?: query.name
                        it.type = query.type
                    }
                } else {
                    null
                }
                if (repositoryQuery != null) {
                    val checksum = folderItem.checksum
                    val fileSize = folderItem.fileSize(log, dvtConfigurable, mediaStoreHelper)
                    val configurable = dvtConfigurable as DvtConfigurableImpl
                    val status = UploadTransferStatus(
                        configurable.minChunkSizeKb,
                        configurable.apiConfigManager.getMaxChunkSizeKb(),
                        configurable.concurrentChunks,
                        fileSize,
                        checksum
                    )
                    if (checksum != null && checksum.length != 0) {
                        queueProgressStorage.loadContentTokens(status)
                    }
                    // Rebuilds the chunk list from saved tokens indexed by chunk number. For
                    // example, a size of 10 MB with 4 MB chunks gives ceil(2.5) = 3 chunks. Tokens
                    // at 0 and 1 give bytesTransferred 8 MB and chunk states 3, 3 and the default.
                    if (status.chunkStatuses.size() > 0) {
                        log.d(LOG_TAG, "Persisted information found for file checksum : $checksum")
                        status.size = fileSize
                        val tokenCount = status.chunkStatuses.size()
                        val chunkSize = Util.getChunkSize(status)
                        val chunkCount = ceil(status.size.toDouble() / chunkSize).toInt()
                        val bytesTransferred = tokenCount.toLong() * chunkSize
                        log.d(LOG_TAG, "populateUploadStatusRemainingFields -- bytesTransferred: %d", bytesTransferred)
                        status.bytesTransferred = bytesTransferred
                        val tokens: SparseArray<*> = status.chunkStatuses
                        val chunks = ArrayList<ChunkStatus>()
                        var index = 0
                        while (chunks.size < chunkCount) {
                            val chunk = ChunkStatus()
                            if (tokens.get(index) != null) {
                                // chunk already uploaded successfully
                                chunk.state = 3
                                log.d(LOG_TAG, "Adding successful chunk ref for index : $index")
                            }
                            index++
                            chunks.add(chunk)
                        }
                        status.files = chunks
                    }
                    // Only a larger saved mobile byte count replaces the session count, and the
                    // limit is then re-checked against the current Wi-Fi state.
                    if (checksum != null && persistedChecksums.contains(checksum)) {
                        log.d(LOG_TAG, "persisted info available for checksum : $checksum")
                        val mobileBytes = status.mobileUploadCounter
                        if (mobileBytes > mobileUploadSize) {
                            mobileUploadSize = mobileBytes
                            handleMobileUploadLimit(reachability.matchesConnectionType("WiFi"))
                        }
                    }
                    if (folderItem.uri != null) {
                        currentUploadUri = folderItem.uri.toString()
                    }
                    log.d(LOG_TAG, "itemRepositoryQuery - name = ${repositoryQuery.name}, type = ${repositoryQuery.type}")
                    // Files above the async maximum use FolderItemModel when resumable upload is
                    // enabled and UploadChunkModel otherwise. Smaller files always use
                    // FolderItemModel. The chunk model is assembled from the generated factory's
                    // providers, which needs UploadChunkModel_Factory_Impl.
                    val model: UploadModel = if (fileSize > getAsyncUploadMaxFileSize()) {
                        val resumableUploadEnabled = featureManager.isFeatureEnabled(DvtConstant.RESUMABLE_UPLOAD_ENABLED)
                        log.d(LOG_TAG, "createUploadModel, large file for $folderItem with isResumableUploadEnabled $resumableUploadEnabled")
                        if (resumableUploadEnabled) {
                            FolderItemModel(log, folderItem, repositoryQuery)
                        } else {
                            val handler = batchFileCreatorHandler
                            val chunkModelFactory: UploadChunkModel_Factory =
                                (uploadChunkModelFactory as UploadChunkModel_Factory_Impl).delegateFactory
                            val modelLog: Log = chunkModelFactory.logProvider.get()
                            val errorHandlerFactory: UploadErrorHandler.Factory =
                                chunkModelFactory.uploadErrorHandlerFactoryProvider.get()
                            val modelConfigurable: DvtConfigurable = chunkModelFactory.dvtConfigurableProvider.get()
                            val provider: CoroutineContextProvider = chunkModelFactory.contextPoolProvider.get()
                            val remoteFileManagerFactory: DvtRemoteFileManagerImpl.Factory =
                                chunkModelFactory.remoteFileManagerFactoryProvider.get()
                            UploadChunkModel(
                                modelLog, errorHandlerFactory, modelConfigurable, provider,
                                remoteFileManagerFactory, handler, this, repositoryQuery, folderItem
                            )
                        }
                    } else {
                        log.d(LOG_TAG, "createUploadModel, small file for $folderItem")
                        FolderItemModel(log, folderItem, repositoryQuery)
                    }
                    // The entry gets its model before the start call, so cancels and progress
                    // reads during the start already see it.
                    items[folderItem] = UploadingInformation(model, status.bytesTransferred)
                    val onStarted: () -> Unit = { acquireWakeLock() }
                    val started: Boolean = when (model) {
                        is UploadChunkModel -> {
                            val item = model.folderItem
                            model.mLog.d(UploadChunkModel.TAG, "startUpload(), uploadStatus = ${model.uploadStatus}")
                            model.uploadStatus = status
                            model.onStarted = onStarted
                            val uploadManager = model.uploadManager
                            val errorHandlerFactory: UploadErrorHandler_Factory =
                                (model.uploadErrorHandlerFactory as UploadErrorHandler_Factory_Impl).delegateFactory
                            val handlerConfigurable: DvtConfigurable = errorHandlerFactory.dvtConfigurableProvider.get()
                            val handlerLog: Log = errorHandlerFactory.logProvider.get()
                            val errorHandler = UploadErrorHandler(uploadManager, handlerConfigurable, handlerLog)
                            val task = UploadFileTask(
                                model.remoteFileManagerImplFactory,
                                model.mLog,
                                model.contextPool,
                                uploadManager,
                                model.dvtConfigurable,
                                errorHandler
                            )
                            model.uploadFileTask = task
                            try {
                                task.contentInfo = item.contentInfo()
                                // When a pause is already recorded, the chunk task is put in its
                                // paused state before upload is called, and the status is marked
                                // inactive.
                                if (uploadManager.pauseReason != 0) {
                                    task.pauseUpload()
                                    model.uploadStatus?.isActive = false
                                }
                                task.upload(item, model.itemRepositoryQuery, model, model.uploadStatus!!)
                                true
                            } catch (e: Exception) {
                                model.mLog.e(UploadChunkModel.TAG, "Exception starting fileTask#upload(): ", e)
                                false
                            }
                        }
                        is FolderItemModel -> {
                            model.onStarted = onStarted
                            // The same size threshold picks the service: batchUploadService, with
                            // resumable FileCreate, for large files, and fileUploadService for
                            // small ones. A missing service counts as not started.
                            if (fileSize > getAsyncUploadMaxFileSize()) {
                                batchUploadService?.fileCreateOperation2(model) ?: false
                            } else {
                                fileUploadService?.fileCreateOperation2(model) ?: false
                            }
                        }
                        else -> false
                    }
                    if (started) {
                        log.d(LOG_TAG, "startUploadItem, started for $folderItem")
                    } else {
                        log.d(LOG_TAG, "startUploadItem, not started for $folderItem")
                        items.remove(folderItem)
                        finishItem(folderItem, null, false)
                    }
                }
                return
            }
        }
        log.d(LOG_TAG, "startUploadItem, cancelling = $isCancelling, isPaused = ${isPaused()}, we don't start the upload")
    }

    // A DvtException with code "err_cannot_login" goes to the GUI callback when one is set and
    // returns its answer. Everything else is treated as an upload failure.
    fun onError(folderItem: FolderItem, e: Exception?): Boolean {
        if (e is DvtException && "err_cannot_login" == e.code) {
            val callback = guiCallback
            if (callback != null) {
                return callback.onError(e)
            }
        }
        return onUploadError(folderItem, null, e)
    }

    // A null exception neither counts a failure nor finishes the item; only the callback is asked.
    // The result is the callback's onError answer, or false when there is no callback.
    fun onUploadError(folderItem: FolderItem, model: UploadModel?, e: Exception?): Boolean {
        log.e(LOG_TAG, "Upload fail: onError($e)")
        if (e != null) {
            uploadFailedFilesCount++
            finishItem(folderItem, model, false)
            folderItemTransferObserverStore.notifyTransferFailed(folderItem, e)
        }
        return uploadCallback?.onError(e) == true
    }

    override fun getUploadTotalSize(): Long = uploadSpaceManager.reservedBytes

    override fun getUploadedSize(): Long = uploadSpaceManager.uploadedBytes

    override fun getSessionTransferData(): SessionTransferData = sessionTransferData

    // Each failed item is counted, finished without clearing its saved progress and reported. The
    // upload callback then gets a single onError for the whole group.
    override fun onFinalizationFailed(itemsFailure: ArrayList<FolderItem>, exception: DvtException) {
        itemsFailure.forEach {
            uploadFailedFilesCount++
            finishItem(
                folderItem = it,
                model = null,
                clearProgress = false
            )
            folderItemTransferObserverStore.notifyTransferFailed(it, exception)
        }
        uploadCallback?.onError(exception)
    }

    // Long arithmetic with a floor. For example, 30 MB uploaded plus 10 MB in progress over 80 MB
    // reserved gives 4000 MB / 80 MB = 50. With nothing reserved the result is 0, which avoids
    // dividing by zero.
    override fun getUploadedSizeProgress(): Int {
        log.d(LOG_TAG, "getUploadedSizeProgress > uploadedSize=%d, uploadedCurrentFileSize=%d, uploadTotalSize=%d", uploadSpaceManager.uploadedBytes, getUploadedCurrentFileSize(), uploadSpaceManager.reservedBytes)
        return if (0L == uploadSpaceManager.reservedBytes) {
            0
        } else {
            (((getUploadedCurrentFileSize() + uploadSpaceManager.uploadedBytes) * 100) / uploadSpaceManager.reservedBytes).toInt()
        }
    }

    override fun getUploadFailedFilesCount(): Int {
        return uploadFailedFilesCount
    }

    override fun getCompletedItemCount(): Int {
        return completedItemCount
    }

    // Finished only when the queue reports finished and no item is being checked or uploaded.
    override fun isQueueFinished(): Boolean {
        return uploadManagerQueue.isFinished() &&
                uploadingItems.isEmpty()
    }

    override fun isSingleFileUpload(): Boolean {
        return 1 == uploadManagerQueue.addedCount
    }

    override fun setWasCancelAllButtonHit() {
        log.i(LOG_TAG, "setWasCancelAllButtonHit(true)")
        cancelAllHit = true
    }

    // The common interface's other names, each answered with the member that does that job.
    override fun pauseUpload() = onBackupSkipped()

    override fun addFile(path: String) {
        // Only folder items are queued (addFolderItem); a bare path has no item to queue.
        log.d(LOG_TAG, "addFile(%s) ignored", path)
    }

    override fun getPendingCount(): Int = getPendingItemsCount()

    // Items whose transfer has started and not yet finished.
    override fun getActiveCount(): Int = uploadingItems.size

    // True while cancelAll drains the queue.
    override fun isCancelled(): Boolean = isCancelling

    // The lists are cast without checks, so callers must pass FolderItem elements. force becomes
    // putItems' lastBatch.
    @Suppress("UNCHECKED_CAST")
    override suspend fun uploadFiles(files: List<*>, uploadedFiles: ArrayList<*>, force: Boolean): Any? =
        putItems(files as List<FolderItem>, uploadedFiles as ArrayList<FolderItem>, force)

    override fun getTotalBytes(): Long = getUploadTotalSize()

    // Passes every current pause bit, so a single call lifts all recorded reasons at once.
    override fun resumeUpload() {
        resume(pauseReason)
    }

    override fun isComplete(): Boolean = isQueueFinished()

    override fun startUpload(repositoryName: String, force: Boolean, notify: Boolean, query: ItemRepositoryQuery) =
        startWrapperService(repositoryName, force, notify, query)

    // Tests override bits, whereas hasFlag below tests pause bits.
    override fun hasStatus(status: Int): Boolean = 0 != (overrides and status)

    override fun setStatus(status: Int) = notifyBackupState(status)

    // Sent as a last batch, so a single item added to an empty queue starts a new queue.
    override fun addFolderItem(item: FolderItem) {
        launch(dispatcher) { putItems(listOf(item), ArrayList(), true) }
    }

    override fun getFailedCount(): Int = getUploadFailedFilesCount()

    override fun stop() = cancelAll()

    override fun setWifiOnly(enabled: Boolean) = setAllowedNetwork2(if (enabled) "WiFi" else "Any")

    override fun release() = releaseWakeLock()

    // Turning automatic upload off drops the queued backup items; manual uploads go on.
    override fun setAutoUpload(enabled: Boolean) {
        if (!enabled) {
            cancelBackupItems(false)
        }
    }

    // Files uploaded so far in this session.
    override fun getProgress(): Int = getUploadFilesCount()

    // path is matched as a uri prefix, so every pending item whose uri starts with it is
    // cancelled.
    override fun removeFile(path: String) {
        ArrayList(getUploadItems()).forEach { cancelItemOnRemovedStorage(it, path) }
    }

    override fun hasFlag(flag: Int): Boolean = 0 != (pauseReason and flag)

    override fun setBackUpService(service: DigitalVaultBackUpService) = setDigitalVaultBackUpService(service)

    override fun cancelUpload() = cancelAll()

    override fun setNetworkAvailable(available: Boolean) = setUseAnyNetwork(available)

    override fun getTotalCount(): Int = getTotalFilesCount()

    override fun reset() = clearPauseReason()

    override fun clear() = clearAllProgress()

    override fun isRunning(): Boolean = isUploading()

    override fun getUploadedBytes(): Long = getUploadedSize()

    override fun getCompletedCount(): Int = getCompletedItemCount()

    // isCancelling is set first, so no slot is refilled while the queue drains. Running existence
    // checks and started models are cancelled, pending items are reported as failed with 320, and
    // all state is cleared before the run ends as cancelled. The wake lock and wrapper service are
    // kept when a stop was requested.
    suspend fun doCancelAll(cancelAllButton: Boolean) {
        log.d(LOG_TAG, "> doCancelAll($cancelAllButton)")

        cancelRequested = true
        isCancelling = true

        // Cancel any in progress duplicate checks
        val manager = uploadCheckExistManager
        synchronized(manager) {
            for (task in manager.existenceTasks.values) {
                task.cancel()
            }
        }

        if (!stopRequested) {
            releaseWakeLock()
            releaseWrapperService(UploadManagerImpl::class.java.name)
        }

        notifyBackupState(322)

        log.d(LOG_TAG, "before remove queueSize=${getQueueSize()}")

        var itemCancelled = uploadManagerQueue.poll()
        while (itemCancelled != null) {
            folderItemTransferObserverStore.notifyTransferFailed(itemCancelled, DvtException(320))
            itemCancelled = uploadManagerQueue.poll()
        }
        log.d(LOG_TAG, "after remove queueSize=${getQueueSize()}")

        // When every active entry is still a placeholder, no model exists to reset, so the
        // callback is told through notifyCancelled instead.
        if (uploadingItems.isNotEmpty()) {
            if (uploadingItems.values.toTypedArray().any { it != null }) {
                log.d(LOG_TAG, "doCancelAll, has uploading items")
                for ((item, information) in uploadingItems.toMap()) {
                    information?.model?.reset()
                    folderItemTransferObserverStore.notifyTransferFailed(item, DvtException(320))
                }
            } else {
                notifyCancelled()
            }
        }
        // Taken before uploadingItems is cleared, so it counts whatever getQueueSize still sees
        // after the pending items were polled.
        uploadFailedFilesCount = getQueueSize()
        uploadingItems.clear()
        uploadManagerQueue.reset()
        completedItemCount = uploadManagerQueue.addedCount - 1
        // Clears every pause bit directly, without going through performAction.
        pauseReason = 0

        uploadCallback?.onCancelAll2(cancelAllButton)

        onUploadFinished(cancelled = true)

        isCancelling = false

        pendingDuplicateItem = null
        currentItem = null
        log.d(LOG_TAG, "< doCancelAll()")
    }

    // Removes the item from the queue and reports it cancelled. An active item also loses its
    // existence check and model and is finished through finishItem, which refills the slot. A
    // pending item only gives back its space reservation and counts as completed. When nothing is
    // left, the callback and the backup service are told of the cancel.
    suspend fun doCancelItem(item: FolderItem) {
        log.d(LOG_TAG, "> doCancelItem(), queueSize=${getQueueSize()}")

        uploadManagerQueue.remove(item)

        folderItemTransferObserverStore.notifyTransferFailed(item, DvtException(320))

        if (uploadingItems.containsKey(item)) {
            log.d(LOG_TAG, "\titem is being uploaded, cancel upload of single file")

            // stop eventually running duplicate checks
            uploadCheckExistManager.cancelExistenceCheck(item)

            val information = uploadingItems[item]
            information?.model?.reset()

            // Clears pause bits 0x2 and 0x8 and keeps all others.
            pauseReason = pauseReason and 0xa.inv()

            finishItem(
                folderItem = item,
                model = information?.model,
                clearProgress = false
            )

            // The wrapper service is released only when no pause bit remains; a stop request keeps
            // both the wake lock and the service.
            if (getQueueSize() == 0 && !stopRequested) {
                releaseWakeLock()
                if (pauseReason == 0) {
                    releaseWrapperService(UploadManagerImpl::class.java.name)
                }
            }
        } else {
            uploadSpaceManager.removeItem(item)

            uploadManagerQueue.remove(item)
            if (completedItemCount < uploadManagerQueue.addedCount) {
                completedItemCount++
            }
        }

        val callback = uploadCallback
        if (callback != null && getQueueSize() == 0) {
            callback.onCancelAll2(true)

            backUpService?.let {
                dvtBackUpObserverStore.onError(it, 320)
            }
        }

        log.d(LOG_TAG, "< doCancelItem(), queueSize=%d", getQueueSize())
    }

    // Cancels backup items item by item, working from snapshots because doCancelItem changes both
    // collections. Non-backup items keep uploading.
    suspend fun doCancelBackup() {
        log.d(LOG_TAG, "> doCancelBackup(${uploadManagerQueue.pendingItems.size}, ${uploadingItems.size})")

        // cancel pending items
        for (item in uploadManagerQueue.toArray()) {
            if (item.isBackup()) {
                doCancelItem(item)
            }
        }

        for (item in uploadingItems.keys.toTypedArray()) {
            if (item.isBackup()) {
                doCancelItem(item)
            }
        }
        log.d(LOG_TAG, "< doCancelBackup()")
    }

    // With batch file creation on and no cancel, the in-progress flag is cleared. Finalization
    // fires only when the handler has no pending files. Otherwise the handler reports back later
    // through onFinalizationComplete.
    fun onUploadFinished(cancelled: Boolean) {
        log.d(LOG_TAG, "onUploadFinished()")
        val handler = batchFileCreatorHandler
        // Cancelled runs, runs with the feature off and runs without a handler all go straight to
        // doFinishUpload.
        if (featureManager.isFeatureEnabled(FeatureIdentifier("batchFileCreateEnabled")) && !cancelled && handler != null) {
            val uploadInProgress = handler.paused
            uploadInProgress.set(false)
            if (handler.pendingFileCount == 0 && !uploadInProgress.get()) {
                onFinalizationComplete()
            }
        } else {
            doFinishUpload(cancelled, false)
        }
    }

    // A clean run with jobs still waiting only reports content completion and keeps the run alive,
    // with the uploading flag, wake lock and service left as they are. Otherwise it stops the
    // batch handler, releases the wake lock and service, reports the outcome, and resets space,
    // duplicate and mobile-data state. The queue is reset only for a cancelled run.
    fun doFinishUpload(cancelled: Boolean, hasError: Boolean) {
        val uploadFailedFilesCount = uploadFailedFilesCount
        val hasPendingJob = jobManager.waitingItems.isNotEmpty()
        log.d(LOG_TAG, "doFinishUpload(), canceled: $cancelled, uploadFailedFilesCount = $uploadFailedFilesCount, hasPendingJob: $hasPendingJob")
        if (!cancelled && jobManager.waitingItems.isNotEmpty()) {
            // await batch file finalization
            notifyObserver("CONTENT_COMPLETE", false, false)
            return
        }
        log.d(LOG_TAG, "doFinishUpload(), onUploadFinished, upload files count = ${uploadManagerQueue.addedCount}")
        uploading.set(false)
        log.d(LOG_TAG, "stopBatchFileCreatorHandler")
        batchFileCreatorHandler?.stop()
        batchFileCreatorHandler = null
        releaseWakeLock()
        releaseWrapperService(UploadManagerImpl::class.java.name)
        notifyObserver("COMPLETE", cancelled, this.uploadFailedFilesCount > 0 || hasError)
        uploadCallback?.onFinished()
        (dvtConfigurable as DvtConfigurableImpl).onUploadFinished(uploadManagerQueue.addedCount)
        forgetServices2()
        uploadSpaceManager.waitingItems.clear()
        uploadSpaceManager.totalStorage = -1L
        uploadSpaceManager.usedStorage = -1L
        uploadCheckExistManager.clearExistenceTasks()
        stopRequested = false
        overrides = 0
        mobileUploadSize = 0L
        if (cancelled) {
            uploadManagerQueue.reset()
            currentItem = null
        }
    }

    // Removes the item from every tracking structure and bumps completedItemCount up to addedCount
    // at most. It then updates the matching data class transfer and the session totals, pushes
    // counts to observers and calls startUpload, so each finished item refills its slot. Queue
    // removal runs in a coroutine and may land after the counts are published.
    fun finishItem(folderItem: FolderItem, model: UploadModel?, clearProgress: Boolean) {
        log.d(LOG_TAG, "> finishItem(), for %s, queueSize=%d", folderItem.name, getQueueSize())
        if (clearProgress) {
            log.d(LOG_TAG, "finish called clearing progress for checksum : %s ", folderItem.checksum)
            clearProgress(folderItem.checksum)
        } else {
            log.d(LOG_TAG, "finish called but not clearing progress for checksum : %s ", folderItem.checksum)
        }
        launch(dispatcher) { uploadManagerQueue.remove(folderItem) }
        uploadingItems.remove(folderItem)
        uploadSpaceManager.removeItem(folderItem)
        if (completedItemCount < uploadManagerQueue.addedCount) {
            completedItemCount++
        }
        val fileSize = folderItem.fileSize(log, dvtConfigurable, mediaStoreHelper)
        // A data class transfer's id is the item type flag it counts (32, 64, 16, 4).
        val dataClassId = folderItem.type
        val transfer: DataClassTransfer? =
            backUpService?.dataClassTransfers?.firstOrNull { dataClassId == it.id }
        if (transfer != null) {
            transfer.transferredCount++
            transfer.remainingCount = transfer.remainingCount - 1
            transfer.transferredSize += fileSize
            transfer.remainingSize = transfer.remainingSize - fileSize
        }
        // A null model, as for finalization failures or failed starts, adds nothing to the session
        // totals.
        if (model != null) {
            sessionTransferData.transferredBytes += model.getCurrentBytes()
            sessionTransferData.transferSeconds += model.getTotalBytes()
        }
        mediaDataClassTransfer.pendingCount = getQueueSize()
        mediaDataClassTransfer.completedCount = completedItemCount
        mediaDataClassTransfer.notifyObservers()
        notifyProgress()
        log.d(LOG_TAG, "< finishCurrentItem(), queue size = ${uploadManagerQueue.pendingItems.size}, uploading queue size = ${uploadingItems.size}")
        startUpload()
    }

    // A chunked upload task reports its retry outcome here: success clears the media transfer's
    // error code, and exhausted retries tell its observers about the code set before.
    override fun onUploadSucceeded() {
        mediaDataClassTransfer.errorCode = 0
    }

    override fun setErrorCode(errorCode: Int) {
        mediaDataClassTransfer.errorCode = errorCode
    }

    override fun onRetriesExceeded() {
        log.w(LOG_TAG, "onRetriesExceeded(), errorCode = ${mediaDataClassTransfer.errorCode}")
        mediaDataClassTransfer.notifyObservers()
    }

    // Converts the configured KB to bytes; for example, 10240 KB gives 10,485,760 bytes. Files
    // strictly larger than this take the large-file path.
    fun getAsyncUploadMaxFileSize(): Long {
        return (dvtConfigurable as DvtConfigurableImpl).asyncUploadMaxFileSizeKb * 1024L
    }

    // Placeholder entries count as 0, so items still being checked add nothing to the in-flight
    // bytes.
    fun getUploadedCurrentFileSize(): Long {
        var size = 0L
        for (information in uploadingItems.values.toTypedArray()) {
            size += information?.bytesTransferred ?: 0L
        }
        return size
    }

    // Counts placeholder entries too, so an item being checked for duplicates keeps the queue
    // non-empty.
    fun getQueueSize(): Int {
        val uploadingCount = uploadingItems.size
        return uploadManagerQueue.pendingItems.size + uploadingCount
    }

    // Always false when resumable upload is enabled, because large files then use FolderItemModel
    // rather than chunks.
    fun isChunkedFileUploading(): Boolean {
        if (!featureManager.isFeatureEnabled(DvtConstant.RESUMABLE_UPLOAD_ENABLED)) {
            for (item in uploadingItems.keys.toTypedArray()) {
                val fileSize = item.fileSize(log, dvtConfigurable, mediaStoreHelper)
                val maxFileSize = getAsyncUploadMaxFileSize()
                log.d(LOG_TAG, "isChunkedFileUploading(), file size  = $fileSize, asyncUploadMaxFileSize = $maxFileSize")
                if (fileSize > getAsyncUploadMaxFileSize()) {
                    return true
                }
            }
        }
        return false
    }

    // The scope carries only the IO dispatcher and no Job, so coroutines launched here have no
    // common parent that could cancel them together.
    override val coroutineContext: CoroutineContext
        get() = dispatcher
}
