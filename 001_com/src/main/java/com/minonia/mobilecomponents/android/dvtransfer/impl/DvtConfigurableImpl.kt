/*
 * Adapts the app's configuration, authentication, preferences and sync objects to the
 * DvtConfigurable interface that the transfer code reads. Most members pass straight through to an
 * injected object, and each getter reads its source again on every access. Upload completion
 * writes flags and timestamps to preferences and marks the vault sync's local database dirty. The
 * class also listens to the local cache validator and the sync configuration helper, and forwards
 * their events to two lateinit callbacks. Those callbacks must be assigned before any event
 * arrives, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import android.net.Uri

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.timeline.DateHelper
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.LocalCacheValidatorCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.SyncConfigurationCallback

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Provider

public class DvtConfigurableImpl @Inject constructor(
    val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val authenticationStorage: AuthenticationStorage,
    private val client: Client,
    override val userAccount: UserAccount,
    debugProperties: DebugProperties,
    val localCacheValidatorFactory: LocalCacheValidatorFactory,
    val localFileDao: LocalFileDao,
    private val dateHelper: DateHelper,
    val syncState: SyncState,
    val deviceProperties: DeviceProperties,
    val analyticsService: AnalyticsService,
    val preferencesEndPoint: PreferencesEndPoint,
    val usageManagerProvider: Provider<UsageManager>,
    val repositoryManager: RepositoryManager,
    val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    private val vaultSyncManager: VaultSyncManager,
    val notificationManager: NotificationManager,
    val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    val log: Log,
    val clientSyncDataHelper: ClientSyncDataHelper,
    val serviceHelper: ServiceHelper,
    typeRecognized: TypeRecognized
) : DvtConfigurable,
    LocalCacheValidator.LocalCacheValidatorListener,
    SyncConfigurationPrefHelper.SyncConfigurationListener {

    /**
     * Read by onNotDuplicate and onDuplicate, which both cast it to DownloadQueue, so it must hold
     * a DownloadQueue before the cache validator reports a result.
     */
    lateinit var localCacheValidatorCallBack: LocalCacheValidatorCallback
    /**
     * Must be assigned before onSettingKeysChanged is called, since that method uses it without
     * any null or initialization check.
     */
    lateinit var syncConfigurationCallback: SyncConfigurationCallback

    /**
     * The !! throws NullPointerException when no server URL is configured, and there is no
     * fallback URL.
     */
    override fun getBaseUrl(): String = apiConfigManager.serverUrl!!

    override fun getClientPlatform(): String = client.platform

    override fun getClientIdentifier(): String = client.identifier

    override fun getUserAgent(): String = client.userAgent

    override fun getApplicationIdentifier(): String = apiConfigManager.applicationIdentifier

    // The DV API answers JSON, as for the other DV configurations.
    override fun getAccept(): String = "application/json"

    /**
     * This value, like the other getters below, is not cached here, so a changed configuration
     * value is seen on the next read.
     */
    override val asyncUploadMaxFileSizeKb: Int
        get() {
            return apiConfigManager.getAsyncUploadMaxFileSizeKb().toInt()
        }

    override val dvError2301MaxRetries: Int
        get() = apiConfigManager.getDvError2301MaxRetries()

    override val maxFileCreateJobPollCount: Int
        get() = apiConfigManager.getMaxFileCreateJobPollCount()

    override val concurrentChunks: Int
        get() = apiConfigManager.getConcurrentChunks()

    /**
     * Taken from the authentication manager at each read, so it follows whichever user is signed
     * in at that moment.
     */
    override val userUid: String
        get() = authenticationManager.getUserUid()

    override val minChunkSizeKb: Int
        get() = apiConfigManager.getMinChunkSizeKb()

    /** The API configuration that the transfer classes read under this name. */
    val configuration: ApiConfigManager
        get() = apiConfigManager

    override val defaultRetryAfter: Int
        get() = apiConfigManager.defaultRetryAfterSecondsIncludingNoNetwork

    /**
     * Read from storage on each access, so a token replaced in storage is used by the next request
     * without rebuilding this object.
     */
    override val shortLivedToken: String
        get() = authenticationStorage.shortLivedToken

    /**
     * Whether a sync follows is decided entirely by syncConfigurationCallback. The key list is
     * passed on unchanged.
     */
    override fun onSettingKeysChanged(changedKeys: ArrayList<String>): Boolean {
        return syncConfigurationCallback.shouldSync(changedKeys)
    }

    override fun addExtensionIfMissing(fileName: String, typeOfItem: String): String {
        // When appendFileExtension returns null, the file name comes back unchanged instead of
        // null.
        return ApiConfigManager.appendFileExtension(fileName, typeOfItem) ?: fileName
    }

    override fun findEarliestValidDate(fileRequestItem: FileRequestItem, postProcessingTriggered: Boolean): String? {
        // Pure delegation, and postProcessingTriggered is passed through untouched; a null result
        // from the date helper reaches the caller as null.
        return dateHelper.findEarliestValidDate(fileRequestItem, postProcessingTriggered)
    }

    // The user's cancel of the backup, as CancelAllUploadTask records it in the sync state.
    override fun isBackupCancelled(): Boolean = syncState.isCancelledByUser()

    /**
     * The in-progress flag is cleared on every call, including a count of zero. Only a positive
     * count marks the local database dirty and stamps the two timestamps. For example, 0 clears
     * just the flag, while 3 does all four writes.
     */
    override fun onUploadFinished(numUploadFinished: Int) {
        preferencesEndPoint.putBoolean("is_upload_in_progress_key", false)
        if (numUploadFinished > 0) {
            vaultSyncManager.dirtyLocalDb = true
            // Here putLong takes the value before the key, the reverse of putBoolean's order
            // above. Two separate currentTimeMillis calls are made, so the two stored times can
            // differ slightly.
            preferencesEndPoint.putLong(System.currentTimeMillis(),
                "last_schedule_sync_sucess_time")
            preferencesEndPoint.putLong(System.currentTimeMillis(),
                "data_change_type_upload_timestamp")
        }
    }

    override fun setServer500Error(isServer500Error: Boolean) {
        // The key contains spaces, so any reader must use exactly the same string to find this
        // flag.
        preferencesEndPoint.putBoolean("server 500 error", isServer500Error)
    }

    /**
     * Starts the download of a validated item as the queue does for an item that is not a
     * duplicate. This requires localCacheValidatorCallBack to be assigned with a DownloadQueue, or
     * the cast throws ClassCastException.
     */
    fun startDownload(descriptionItem: DescriptionItem) {
        // Throws ClassCastException if the callback is not a DownloadQueue.
        val downloadQueue = localCacheValidatorCallBack as DownloadQueue
        // The item is flagged as not a duplicate, and observers are told that the transfer
        // started, before startProperDownload2 runs.
        downloadQueue.setNotDuplicate2()
        downloadQueue.observerStore.notifyTransferStarted(descriptionItem)
        downloadQueue.startProperDownload2()
    }

    /** The cache validator's answers: an item that is not on the phone is downloaded. */
    override fun onNotDuplicate(newVersionNumber: Int, item: DescriptionItem?, o: Any?) {
        // The version number and the extra argument are ignored. A null item throws
        // NullPointerException here, before any download state changes.
        startDownload(item!!)
    }

    /**
     * Both the version number and the item are ignored, and the queue is given fixed values of 0L
     * and null.
     */
    override fun onDuplicate(newVersionNumber: Int, item: DescriptionItem?, o: Any?) {
        (localCacheValidatorCallBack as DownloadQueue).setDuplicate2(0L, null)
    }

    /**
     * Works only for DescriptionItem instances; any other FolderItem makes the cast below throw
     * ClassCastException.
     */
    override fun toFileRequestItem(folderItem: FolderItem): FileRequestItem {
        val di = folderItem as DescriptionItem
        val fri: FileRequestItem = FileRequestItem()
        fri.setUri(Uri.parse(di.idUrl))
        fri.setFileName(di.getFileName())
        fri.setSystemAttributes(di.attributeMap)
        fri.setLastModifiedDate(di.getDate())
        fri.setContentType(di.getContentType())
        // A null, empty or blank parent path becomes "", while any other path is kept untrimmed.
        // For example, "   " gives "", and " /Photos " stays " /Photos " with its spaces.
        val parentFolderPath = if (di.parentPath != null && !di.parentPath?.trim().isNullOrEmpty()) {
            di.parentPath
        } else {
            ""
        }
        fri.setParentPath(parentFolderPath)
        fri.setChecksum(di.getChecksum())
        return fri
    }

    companion object {
        const val TAG = "DvtConfigurableImpl"
    }
}
