/*
 * Runs one backup pass for media files and for messages and call logs, and reports its outcome to
 * the backup session, to analytics and to the sync notification listener. startBackUp reads the
 * session's bit flags into the helper's fields and starts a ServiceWorker built from them.
 * synchronize starts message backup through a MessagesService and passes media scanning to
 * makeSyncNow, whose batches reach the caller's block. makeSecondPartOfSynchronization turns a
 * scanned list into transport parameters, and startUpload turns such parameters into a configured
 * upload action and starts the registered backup services. Observer callbacks then finish the
 * message side.
 */
package com.bridato.syncdrive.android.model.util.sync

import android.content.Context
import android.os.PowerManager
import android.text.TextUtils
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.permission.PermissionConstant
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.MessageLooperThread
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.cloud.sdk.actions.factories.CloudSdkUploadFileActionFactoryWrapperImpl
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileAction
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileActionFactory
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.backup.BackUpListener
import com.minonia.mobilecomponents.android.backup.BackupSession
import com.minonia.mobilecomponents.android.backup.ServiceType
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueue
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl
import com.minonia.mobilecomponents.android.messageminder.MessageType
import com.minonia.mobilecomponents.android.messageminder.MessagesService
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory
import com.minonia.mobilecomponents.android.messageminder.exception.AuthNotReadyException
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.exception.NetworkNotAllowedException
import com.minonia.mobilecomponents.android.messageminder.exception.NotEnoughSpaceException
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler
import com.minonia.mobilecomponents.android.storage.Storage
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Single shared instance that holds the state of the current backup run in mutable fields and
 * observes the message backup service. The methods read these fields in place, so a run's flags
 * must be set by startBackUp before the worker, the scan or the upload read them.
 */
@Singleton
class BackUpHelper
/**
 * Every dependency is injected. messageBackupObserving is the one private, named observer, and it
 * is registered on the message service next to this helper in syncMessages.
 */
@Inject
constructor(
    val uploadManagerFactory: UploadManagerFactory,
    val digitalVaultBackUpService: DigitalVaultBackUpService,
    val preferencesEndPoint: PreferencesEndPoint,
    val apiConfigManager: ApiConfigManager,
    val authenticationManager: AuthenticationManager,
    val syncUtils: SyncUtils,
    val storage: Storage,
    val syncNotificationListener: SyncNotificationListener,
    val syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    val log: Log,
    val syncState: SyncState,
    val powerManager: PowerManager,
    val messageLooperThread: MessageLooperThread,
    val analyticsBackup: AnalyticsBackup,
    val rcsFeatureVerifier: RcsFeatureVerifier,
    val uploadFileActionHelper: UploadFileActionHelper,
    val backupAttributeUtil: BackupAttributeUtil,
    val assetScannerSdkManager: AssetScannerSdkManager,
    val messagesServiceFactory: MessagesServiceFactory,
    val mmConfigurable: MmConfigurable,
    val backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider,
    val permissionManagerProvider: Provider<PermissionManager>,
    val reachability: Reachability,
    val sncConfigRequest: SncConfigRequest,
    @param:Named("message-backup-observing") private val messageBackupObserving: BackUpObserving,
    val context: Context,
    val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>,
    val featureManager: FeatureManager,
    val serviceWorkerFactory: ServiceWorker.Factory
) : BackUpObserving {
    // Session of the run in progress. startBackUp sets it, and startUpload clears it on every
    // path, so callbacks that arrive after the upload step skip the session calls guarded by null
    // checks.
    var backupSession: BackupSession? = null

    // services instances
    var messagesService: MessagesService? = null

    // Created in initializeBackUp and handed to syncUtils for release at the end of startUpload
    // and on every non-start status in notifyStatus.
    var wakeLock: PowerManager.WakeLock? = null
    // Latest worker started by startBackUp; its job being active counts as a backup already in
    // progress.
    var serviceWorker: ServiceWorker? = null

    // synchronization flags
    var syncAborted = false
    // Gates every call to the notification listener and the message-type collection in the
    // observer callbacks; no method here sets it.
    var messageSyncEnabled = false
    // Set from bit 0x80 of the session status; it also picks the notification code used for
    // connection failures.
    var autoBackUp = false
    // Set from bit 1 of the session status; together with autoBackUp it forms
    // isManualOrAutoBackUp.
    var manualStart = false
    // True only for runs that are neither manual nor auto and that start within the
    // remind-me-later interval; such runs report "App In Silent Mode" instead of uploading.
    var inSilentMode = false
    // Bit 2 of the session status; when set it overrides the wifi-only setting for both the upload
    // manager and the message service.
    var anyNetworkAllowed = false
    var scheduledBackUp = false
    // Bit 0x10 of the session status; it is passed to the transport as restore_last_fp and makes
    // synchronize skip message sync.
    var restoreLastFp = false
    // Read from the "is.wifi.on" setting in initializeBackUp, and cleared in syncMessages when
    // that setting turns out to be off.
    var wifiOnly = false
    // Guard that lets finishBackUp run once per message run; syncMessages resets it before
    // starting the service.
    var backUpFinished = false
    // Becomes true once the scan delivers its first non-empty batch, so the pending-backup
    // analytics call runs once and an empty final batch is not treated as "no items".
    var syncDataPrepared = false

    // Progress is only logged; it does not update state or notifications.
    override fun onProgress(service: BackUpService, progress: Float) {
        log.d(TAG, "onBackUpProgress")
    }

    // Builds and starts the media upload from the parameters. A null map reports "No Items For
    // Backup"; a silent, non-manual run reports silent mode. Otherwise it prepares each item,
    // checks whether the transport is paused, and registers the vault service, its observers and
    // the item source before starting every registered service. All paths end by clearing
    // backupSession and releasing the wake lock.
    fun startUpload(transportParameters: HashMap<String, Any?>?) {
        if (transportParameters != null) {
            // Same silent-mode test as startBackUp; the media side of the session is closed at
            // once, so nothing is queued.
            if (inSilentMode && !isManualOrAutoBackUp()) {
                log.d(TAG, "in silent mode & is auto backup, do nothing")
                sendBackUpResult("App In Silent Mode")
                backupSession?.mediaBackupFinished()
            } else {
                val action: CloudSdkUploadFileAction
                // With message sync on, the action follows the run's network flags. Otherwise it
                // is created with true and the vault upload manager is resumed, allowed only WiFi
                // when wifiOnly holds and any network otherwise.
                if (messageSyncEnabled) {
                    val factory = (uploadFileActionHelper.uploadFileActionFactoryWrapperProvider.get()
                        as CloudSdkUploadFileActionFactoryWrapperImpl).cloudSdkUploadFileActionFactory
                    action = factory.create(context, wifiOnly, anyNetworkAllowed)
                } else {
                    val factory = (uploadFileActionHelper.uploadFileActionFactoryWrapperProvider.get()
                        as CloudSdkUploadFileActionFactoryWrapperImpl).cloudSdkUploadFileActionFactory
                    action = factory.create(context, true)

                    // Resuming and setting the network happen only when the manager is idle, so a
                    // transfer that is already running keeps its current network setting.
                    val vaultBackUpService = uploadFileActionHelper.digitalVaultBackUpService.get()
                    if (!vaultBackUpService.getUploadManager().isRunning()) {
                        vaultBackUpService.getUploadManager().resumeUpload()
                        (vaultBackUpService.getUploadManager() as PauseableTransport).setAllowedNetwork2(if (wifiOnly) "WiFi" else "Any")
                    }
                }
                digitalVaultBackUpService.getUploadManager()

                // These two entries are written before the flags are read back, so restore_last_fp
                // and isScheduleBackup always reflect this run's session.
                transportParameters["restore_last_fp"] = restoreLastFp
                // backupSession must be non-null here; startUpload relies on startBackUp having
                // stored the session, and the !! throws otherwise.
                val flags = backupSession!!.getStatus()
                // Bit 0x40 of the session status marks a scheduled backup. For example, status
                // 0x41 gives 0x41 and 0x40 = 0x40 > 0, so true, while 0x01 gives false.
                transportParameters["isScheduleBackup"] = (flags and 0x40) > 0
                // The listener wraps the session captured now, because backupSession is set to
                // null when this method returns.
                val notifyListener = MediaBackupFinishedListener(backupSession)

                action.log.d("UploadFileAction", "> perform()")
                // Caps how many failed uploads one backup may have, taken from the SNC connections
                // configuration.
                action.maxFailedUploads.set(action.apiConfigManager.sncConfigProvider.connections.maxFailedUploadPerBackup)
                action.fileActionListener = notifyListener
                action.transportParameters = transportParameters
                action.oneTouchUpload = UploadFileAction.getBooleanFlag("one_touch_upload", transportParameters)
                // isSilent is only overwritten when the key is present, so the action keeps its
                // own default when the caller says nothing.
                if (transportParameters.containsKey("silent_upload")) {
                    action.isSilent = UploadFileAction.getBooleanFlag("silent_upload", transportParameters)
                }
                val syncBundle = UploadFileAction.getBooleanFlag("sync_bundle", transportParameters)
                // The configured repository name is the default; a String under "repository_name"
                // replaces it, while a value of another type is ignored by the safe cast.
                var repositoryName = action.apiConfigManager.repositoryName
                val repositoryNameParam = transportParameters["repository_name"] as? String
                if (repositoryNameParam != null) {
                    repositoryName = repositoryNameParam
                }
                val repositoryType = (transportParameters["repository_type"] as? String) ?: null
                val isScheduleBackup = UploadFileAction.getBooleanFlag("isScheduleBackup", transportParameters)
                // The list is used in place: items removed below are removed from the caller's
                // list too, and later steps read the same list through pendingFiles.
                action.pendingFiles = transportParameters["folder_items"] as? MutableList<Any?>
                (action.digitalVaultBackUpService.getUploadManager() as UploadQueue).cancelRequested = false

                val folderItems = action.pendingFiles
                if (folderItems != null && folderItems.size > 0) {
                    action.log.d("UploadFileAction", "descriptionItemList.size = %d", folderItems.size)
                    // Sync-bundle uploads skip this per-item preparation, so their items keep
                    // their attributes and are not filtered by path or size.
                    if (!syncBundle) {
                        val actionLog = action.log
                        actionLog.d("UploadFileAction", "prepareForUpload")
                        var index = 0
                        // The index advances only for kept items. A removed item lets the next one
                        // shift into the same index; for [A, B, C] with B removed, C moves to
                        // index 1 and is checked next.
                        while (index < folderItems.size) {
                            val item = folderItems[index] as DescriptionItem
                            UploadFileAction.addRepoNameAttribute(item, repositoryName)
                            var localPath = item.localFilePath
                            // A missing or empty local path is resolved through the asset scanner
                            // from the item's idPathFile; when the item has no idPathFile, the
                            // path stays null.
                            if (localPath == null || localPath.isEmpty()) {
                                localPath = item.getIdPathFile()?.let { AssetScannerUtil.resolveFilePath(action.context, it, null) }
                            }
                            // An item needs both a resolved local path and an idPathFile to stay
                            // in the list; failing either one sends it to the removal branch.
                            if (localPath != null && item.getIdPathFile() != null) {
                                item.localFilePath = localPath
                                val idPathFile = item.getIdPathFile()
                                if (!TextUtils.isEmpty(idPathFile)) {
                                    var attributes = item.attributes
                                    var hasIdPathFile = false
                                    // An existing idPathFile attribute counts only when its value
                                    // is a non-empty string, so an empty one gets a second, filled
                                    // attribute added.
                                    if (attributes != null && !attributes.isEmpty()) {
                                        for (attributeIndex in 0 until attributes.size) {
                                            val existing = attributes[attributeIndex]
                                            if ("idPathFile" == existing.name && !TextUtils.isEmpty(existing.value as String?)) {
                                                hasIdPathFile = true
                                                break
                                            }
                                        }
                                    }
                                    if (!hasIdPathFile) {
                                        val attribute = Attribute()
                                        attribute.name = "idPathFile"
                                        attribute.value = idPathFile
                                        // When the item's list was null or empty, a new list
                                        // carries the attribute and is then copied into
                                        // item.attributes.
                                        if (attributes == null || attributes.isEmpty()) {
                                            attributes = ArrayList()
                                        }
                                        attributes.add(attribute)
                                        // The identity check stops the attribute from being added
                                        // twice when it was appended straight to the item's own
                                        // list.
                                        if (attributes !== item.attributes) {
                                            item.attributes.addAll(attributes)
                                        }
                                    }
                                }
                                // isBackup and contentFileSize are appended unconditionally, so
                                // the item's attribute list grows by two each time it passes
                                // through this step.
                                val backupAttribute = Attribute()
                                backupAttribute.name = "isBackup"
                                backupAttribute.value = item.backup
                                val backupAttributes = ArrayList<Attribute>()
                                backupAttributes.add(backupAttribute)
                                item.attributes.addAll(backupAttributes)
                                val sizeAttribute = Attribute()
                                sizeAttribute.name = "contentFileSize"
                                sizeAttribute.value = item.size
                                val sizeAttributes = ArrayList<Attribute>()
                                sizeAttributes.add(sizeAttribute)
                                item.attributes.addAll(sizeAttributes)

                                // Files above the configured upload limit are dropped unless it is a one touch upload
                                val size = item.size
                                val downloadController = action.fileDownloadController as DvtFileDownloadControllerImpl
                                // An item is within the limit only when its size is strictly below
                                // uploadMaxFileSizeKb × 1024 bytes. With a limit of 1024 KB
                                // (1,048,576 bytes), a size of 2,000,000 gives 951,424, which is
                                // not below 0, so the item is over the limit. Any exception while
                                // reading the configuration counts as over the limit.
                                val withinSizeLimit = try {
                                    0L > size - ((downloadController.localFileManager as LocalFileManagerImpl)
                                        .configurable as DvtConfigurableImpl).apiConfigManager.sncConfigProvider
                                        .upload.uploadMaxFileSizeKb * 1024L
                                } catch (e: Exception) {
                                    downloadController.log.error("DvtFileDownloadControllerImpl", "checkLocalFileSize exception: %s", e.message)
                                    false
                                }
                                // One-touch uploads keep oversized items; every other oversized
                                // item is dropped.
                                if (action.oneTouchUpload || withinSizeLimit) {
                                    index++
                                    continue
                                }
                                // The dropped item is removed and its position set to 4, and the
                                // index stays where it is so the shifted item is checked next.
                                folderItems.removeAt(index)
                                item.position = 4
                            } else {
                                // This branch runs when either the local path or the idPathFile is
                                // missing; the log text reflects only which of the two path checks
                                // failed.
                                if (localPath == null) {
                                    actionLog.d(
                                        "UploadFileAction",
                                        "localPath is null, REMOVE ITEM FROM LIST: dvtFolderItem.getIdPathFile= %s",
                                        item.localFilePath
                                    )
                                } else {
                                    actionLog.d(
                                        "UploadFileAction",
                                        "!(new File(localPath).exists(), REMOVE ITEM FROM LIST: dvtFolderItem.getIdPathFile=%s\nlocalPath = %s",
                                        item.localFilePath,
                                        localPath
                                    )
                                }
                                // Items without a usable path are removed and marked skipped,
                                // unlike oversized ones, which get a position instead.
                                folderItems.removeAt(index)
                                item.markSkipped()
                            }
                        }
                    }
                    action.log.d("UploadFileAction", "checkPreconditions()")
                    // Upload is refused with an error to the listener only when the manager is
                    // already running and bit 8 of its pause reason is set; any other running or
                    // paused state falls through to a normal start.
                    if (action.digitalVaultBackUpService.getUploadManager().isRunning() &&
                        ((action.digitalVaultBackUpService.getUploadManager() as PauseableTransport).getPauseReason() and 8) != 0
                    ) {
                        action.updateListenerWithError()
                    } else {
                        // The user-cancel flag is cleared before any services start, so an earlier
                        // cancel cannot stop this run.
                        action.syncState.setCancelledByUser(false)
                        val actionSyncState = action.syncState
                        val uploading = actionSyncState.uploading
                        actionSyncState.log.d("SyncState", "setBackup, backup = %b, uploading = %b", syncBundle, uploading)
                        // backupRequested is written for bundle uploads, or for any upload while
                        // nothing is uploading. For example, with syncBundle false and uploading
                        // true the flag is left unchanged.
                        if (syncBundle || !uploading.get()) {
                            actionSyncState.backupRequested.set(syncBundle)
                        }
                        val query = ItemRepositoryQuery()
                        query.setName(repositoryName)
                        query.setType(repositoryType)
                        action.log.d("UploadFileAction", "startProperUpload()")
                        // A logout in progress stops the start silently: nothing is registered,
                        // and no error reaches the listener.
                        if (action.apiConfigManager.isLogoutInProgress()) {
                            action.log.d("UploadFileAction", "startProperUpload: logout")
                        } else {
                            // The source wraps the same pending list that was filtered above.
                            val source = UploadFolderItemSource(action.pendingFiles as List<FolderItem>, action.log)
                            // The trailing item is expected only for non-bundle uploads when the
                            // async upload feature is on.
                            if (!syncBundle && (action.featureManagerProvider.get()
                                    as com.bridato.syncdrive.android.model.configuration.FeatureManager)
                                    .isFeatureEnabled("asyncUploadEnabled")
                            ) {
                                source.hasTrailingItem = true // async upload: the queue's end item follows the list
                            }
                            // The source and both transfer observers are attached before the
                            // service is started, so events from the start itself reach the
                            // action.
                            action.digitalVaultBackUpService.pendingSources.add(source)
                            action.digitalVaultBackUpService.folderItemTransferObserverStore.addObserver(action.uploadTransferObserver)
                            action.digitalVaultBackUpService.folderItemTransferObserverStore.addObserver(action.mediaTransferObservable)
                            val vaultBackUpService = action.digitalVaultBackUpService
                            // These fields carry the repository, notification, schedule and
                            // callback choices of this action into the shared vault service,
                            // replacing the values of any earlier run.
                            vaultBackUpService.itemRepositoryQuery = query
                            vaultBackUpService.showNotification = !action.isSilent
                            vaultBackUpService.scheduleBackup = isScheduleBackup
                            vaultBackUpService.uploadCallback = action.uploadCallback
                            vaultBackUpService.cloudSdkUploadFileAction = action
                            vaultBackUpService.dvtGuiCallback = action.guiCallback as DvtGuiCallback<Boolean>?

                            // Register the vault service under its data class id (116)
                            val registeredService = action.digitalVaultBackUpService
                            val backUpManager = action.backUpSdk.backUpManager
                            // Writing and the later iteration both lock the services map itself,
                            // so the start loop below does not see the map change while it walks
                            // through it.
                            synchronized(backUpManager.services) {
                                if (registeredService != null) {
                                    backUpManager.services.put("116", registeredService)
                                }
                            }
                            // The action, its observer wrapper and the skip-analytics observer are
                            // registered before the services start, so none of them misses early
                            // callbacks.
                            action.backUpSdk.registerObserver(action)
                            action.backUpSdk.registerObserver(action.backUpObserverWrapper)
                            action.backUpSdk.registerObserver(action.backUpSkipAnalytics)
                            val serviceManager = action.backUpSdk.backUpManager
                            // Every registered service is started, not only the vault service
                            // added above.
                            synchronized(serviceManager.services) {
                                for (service in serviceManager.services.values) {
                                    service.start()
                                }
                            }
                            // Reports zero progress at once, so observers see the file backup
                            // begin before the first transfer event.
                            action.backUpObserverWrapper.onBackUpProgress(ServiceType.Files, action.digitalVaultBackUpService, 0.0f)
                            val receiver = action.cancelReceiver
                            action.log.d("UploadFileAction", "registerUploadCancelListener()")
                            // Links the cancel receiver to this action, so a user cancel reaches
                            // the upload that is now running.
                            receiver.cloudUploadAction = action
                        }
                    }
                    action.log.d("UploadFileAction", "< perform()")
                } else {
                    // An empty or missing item list uploads nothing; the two trigger flags let the
                    // caller have this case reported to the listener as an error.
                    action.log.d("UploadFileAction", "backupBundle")
                    if (UploadFileAction.getBooleanFlag("triggerConnectionError", transportParameters)) {
                        action.log.error("UploadFileAction", "file size is null")
                        action.updateListenerWithError()
                    } else if (UploadFileAction.getBooleanFlag("triggerFileSizeError", transportParameters)) {
                        action.updateListenerWithError()
                    } else {
                        action.log.d("UploadFileAction", "< perform()")
                    }
                }
            }
        } else {
            sendBackUpResult("No Items For Backup")
            backupSession?.mediaBackupFinished()
        }

        // Runs on every path above, so a session is used by at most one upload step and later
        // callbacks skip its session calls.
        backupSession = null
        // The wake lock created in initializeBackUp is released here whatever the outcome.
        syncUtils.releaseWakeLock(wakeLock, TAG)
    }

    override fun onContentTransferCompleted(service: BackUpService) {
        log.d(TAG, "onContentTransferCompleted")
    }

    override fun onCancelled(service: BackUpService) {
        log.d(TAG, "onCancelled")
    }

    // Copies the run flags as values at creation time, so later changes to the helper's fields do
    // not reach this worker; the helper itself is passed as the first argument.
    fun createServiceWorker(): ServiceWorker {
        val manualOrAutoBackUp = isManualOrAutoBackUp()
        val restore = restoreLastFp
        val silentMode = inSilentMode
        val scheduled = scheduledBackUp
        // Requires that the injected factory is ServiceWorker_Factory_Impl; each dependency is
        // taken fresh from its provider on the delegate factory.
        val factory = (serviceWorkerFactory as ServiceWorker_Factory_Impl).delegateFactory
        val workerLog = factory.logProvider.get()
        val workerSyncState = factory.syncStateProvider.get()
        val workerSyncUtils = factory.syncUtilsProvider.get()
        val workerApiConfigManager = factory.apiConfigManagerProvider.get()
        val workerUploadManagerFactory = factory.uploadManagerFactoryProvider.get()
        val workerAnalyticsBackup = factory.analyticsBackupProvider.get()
        val workerPrefHelper = factory.syncConfigurationPrefHelperProvider.get()
        val workerRcsFeatureVerifier = factory.rcsFeatureVerifierProvider.get()
        val workerFeatureManager = factory.featureManagerProvider.get()
        val coroutineContextProvider = factory.coroutineContextProviderProvider.get()
        return ServiceWorker(
            this, workerLog, workerSyncState, manualOrAutoBackUp, workerSyncUtils, workerApiConfigManager,
            workerUploadManagerFactory, restore, workerAnalyticsBackup, workerPrefHelper, workerRcsFeatureVerifier,
            silentMode, scheduled, workerFeatureManager, coroutineContextProvider
        )
    }

    // Only a run with message sync enabled reacts to the start, and then only by collecting types
    // and logging.
    override fun onStarted(service: BackUpService) {
        if (messageSyncEnabled) {
            log.d(TAG, "onBackUpStarted")
            collectMessageTypes(service as MessagesService)
            (syncNotificationListener as BackUpListener).log.d(BackUpListener.TAG, "msgSyncStarted")
        }
    }

    // Turns a service error into a result reason. 306 and 302 mark the run aborted and store 3
    // under "mm_backup_status" without calling finishBackUp. Any other code finishes the message
    // backup as failed. In every case this helper stops observing the message service, and the
    // session, if still set, gets the reason and both finish calls.
    override fun onError(service: BackUpService, error: Int) {
        log.d(TAG, "onBackUpFailed")
        val reason: String
        // Code 306 is reported as "Battery Below Limit" and always notifies status 6558035.
        if (306 == error) {
            syncAborted = true
            (preferencesEndPoint as PreferencesEndPointImpl).putInt(3, "mm_backup_status")
            notifyStatus(6558035)
            reason = "Battery Below Limit"
        } else if (302 == error) {
            syncAborted = true
            (preferencesEndPoint as PreferencesEndPointImpl).putInt(3, "mm_backup_status")
            if (syncUtils.shouldNotify()) {
                notifyStatus(if (autoBackUp) 6558042 else 6558033)
            }
            reason = "No Suitable Connection Available"
        } else {
            // finishBackUp(false) is guarded, so an error after a completed run does not report a
            // second result.
            finishBackUp(false)
            // Message types are collected only when the run was not already aborted by an earlier
            // failure.
            if (messageSyncEnabled && !syncAborted) {
                collectMessageTypes(service as MessagesService)
                (syncNotificationListener as BackUpListener).log.d(BackUpListener.TAG, "msgSyncCanceled")
            }
            reason = "Files Failed To Upload"
        }
        // Removing the observer here stops further callbacks from this service for the rest of the
        // run.
        messagesService?.removeObserver(this)
        // The session can already be null when startUpload ran first; in that case no result is
        // sent.
        backupSession?.let {
            sendBackUpResult(reason)
            it.mmBackupFinished()
            it.mediaBackupFinished()
        }
    }

    // Records the last sync time for call logs and for messages separately, finishes the message
    // backup as successful and closes only the message side of the session.
    override fun onCompleted(service: BackUpService) {
        log.d(TAG, "onBackUpCompleted")
        val isCallLogSyncOn = syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync")
        val canSyncCallLogs = isCallLogSyncOn && apiConfigManager.isCallLogsBackupEnabled()
        val canSyncMessages = syncConfigurationPrefHelper.isSettingEnabled("messages.sync") && apiConfigManager.isMessagesBackupEnabled()
        val currentTimeStamp = System.currentTimeMillis()

        // The timestamp is stored only when the setting and the server configuration both allow
        // the data class and at least one item of it moved. Call logs are counted under id 1 and
        // messages under id 8; for example, 3 messages transferred writes the current time to
        // "message_last_sync_key".
        if (canSyncCallLogs && getTransferredCount(service, 1L) > 0) {
            (preferencesEndPoint as PreferencesEndPointImpl).putLong(currentTimeStamp, "call_logs_last_sync_key")
        }
        if (canSyncMessages && getTransferredCount(service, 8L) > 0) {
            (preferencesEndPoint as PreferencesEndPointImpl).putLong(currentTimeStamp, "message_last_sync_key")
        }
        if (messageSyncEnabled) {
            collectMessageTypes(service as MessagesService)
            (syncNotificationListener as BackUpListener).log.d(BackUpListener.TAG, "msgSyncCompleted")
        }
        // Reported through the once-only guard, so a completion after an error has already
        // finished the run adds nothing.
        finishBackUp(true)
        messagesService?.removeObserver(this)
        // Only mmBackupFinished is called; the media side of the session is closed elsewhere.
        backupSession?.mmBackupFinished()
    }

    // Maps each data class mask stored by syncMessages to message types, using the same values: 9
    // for calls and messages, 8 for messages only, 1 for call logs only.
    fun collectMessageTypes(messagesService: MessagesService) {
        val dataClassesToAlert = ArrayList<MessageType>()
        for (dataClass in messagesService.dataClassTransfers) {
            val type = dataClass.startTime // the data class mask set in syncMessages
            // Mask 9 combines both data classes, so it adds CALL as well as the message types; RCS
            // is added only when the RCS feature is enabled.
            if (type == 9L) {
                dataClassesToAlert.add(MessageType.CALL)
                dataClassesToAlert.add(MessageType.SMS)
                dataClassesToAlert.add(MessageType.MMS)
                if (rcsFeatureVerifier.isRcsFeatureEnabled()) {
                    dataClassesToAlert.add(MessageType.RCS)
                }
            } else if (type == 8L) {
                dataClassesToAlert.add(MessageType.SMS)
                dataClassesToAlert.add(MessageType.MMS)
                if (rcsFeatureVerifier.isRcsFeatureEnabled()) {
                    dataClassesToAlert.add(MessageType.RCS)
                }
            } else if (type == 1L) {
                dataClassesToAlert.add(MessageType.CALL)
            }
        }
    }

    // Prepares a new run: creates the wake lock, reloads the wifi-only setting and clears the
    // user-cancel flag. It is called by startBackUp before the session flags are read.
    fun initializeBackUp() {
        // newWakeLock only creates the lock; this method does not acquire it.
        wakeLock = powerManager.newWakeLock(1, "SYNCSD")
        log.d(TAG, "wakeLock created")
        log.d(TAG, "initializeBackUp")
        wifiOnly = syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on")
        syncState.setCancelledByUser(false)
    }

    // True when either session bit 1 or bit 0x80 is set; a run with neither is treated as a
    // background run for silent mode and notifications.
    fun isManualOrAutoBackUp(): Boolean = manualStart || autoBackUp

    // Turns the scanned items into transport parameters, or returns null. A user cancel returns
    // null at once. A non-empty list yields a map with sync_bundle true and the items. A null or
    // empty list resets the backup state, clears stored upload progress and reports why nothing
    // was backed up.
    fun makeSecondPartOfSynchronization(folderItems: List<*>?): HashMap<String, Any>? {
        if (syncState.isCancelledByUser()) {
            return null
        }
        log.d(TAG, "makeSecondPartOfSynchronization - proceeding")
        // Null and empty lists take the same path, so both lead to the "no data" handling below.
        if (folderItems != null && !folderItems.isEmpty()) {
            log.i(TAG, "makeSecondPartOfSynchronization - starting backup")
            log.i(TAG, ">> makeSynchronisation")

            var transportParameters: HashMap<String, Any>? = null
            if (!folderItems.isEmpty()) {
                val parameters = HashMap<String, Any>()
                // If this map is later passed to startUpload, sync_bundle true makes it skip the
                // per-item preparation and request a bundle backup.
                parameters["sync_bundle"] = true
                parameters["folder_items"] = folderItems
                // WiFi is enforced only when wifiOnly holds and any network is not allowed. For
                // example, wifiOnly true with anyNetworkAllowed true still allows "Any".
                if (wifiOnly && !anyNetworkAllowed) {
                    (digitalVaultBackUpService.getUploadManager() as PauseableTransport).setAllowedNetwork2("WiFi")
                } else {
                    (digitalVaultBackUpService.getUploadManager() as PauseableTransport).setAllowedNetwork2("Any")
                }
                transportParameters = parameters
            }
            log.i(TAG, "<< makeSynchronisation")
            return transportParameters
        }
        // The cancel flag is read again here, so a cancel that happened after the first check
        // still skips the reset.
        if (!syncState.isCancelledByUser()) {
            syncUtils.resetBackUpState()
        }
        log.error(TAG, "clearing progress db")
        // Progress is cleared even after a user cancel.
        uploadManagerFactory.getUploadManager().clearAllProgress()
        // A run already aborted by a storage, settings or connection check has reported its own
        // status, so nothing more is reported here.
        if (!syncAborted) {
            if (!syncState.isCancelledByUser()) {
                log.w(TAG, "No data found for synchronization! Synchronization aborted")
                notifyStatus(6558728)
                // The reason tells apart a scan that found no eligible items from one that found
                // none at all, based on the asset scanner's flag.
                sendBackUpResult(if (assetScannerSdkManager.noEligibleItems.get()) {
                    "No Eligible Items For Backup"
                } else {
                    "No Items For Backup"
                })
                // The error listener may be absent, in which case only the analytics result and
                // the status are sent.
                val errorListener = syncUtils.getErrorListener(this.context)
                errorListener?.onError("err_backup_aborted_no_data")
            } else {
                // A cancel during this step is reported as a cancelled backup rather than as
                // missing data.
                notifyStatus(6558040)
                syncUtils.onBackUpCancelled()
            }
        }
        return null
    }

    // Runs the media scan and passes each batch and scanner state to block. A failed check
    // (cancel, no mounted storage, media sync off, configuration not ready and not being fetched)
    // calls block once with null and None and returns. Otherwise the scan's batches go through
    // wrappers that report cancel and empty results.
    fun makeSyncNow(block: (List<FolderItem>?, AssetScannerSdkManager.ScannerState) -> Unit) {
        if (syncState.isCancelledByUser()) {
            syncUtils.onBackUpCancelled()
            block(null, AssetScannerSdkManager.ScannerState.None)
            return
        }
        log.d(TAG, "makeSyncNow start")
        val reason = HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS
        // The run aborts only when both external and phone storage report a state other than
        // "mounted"; one mounted store is enough to go on.
        if ("mounted" != storage.getExternalStorageState(reason) && "mounted" != storage.getPhoneStorageState(reason)) {
            syncAborted = true
            log.error(TAG, "Error! Neither SD Card nor Phone Storage available. Backup cancelled.")
            notifyStatus(6558037)
            sendBackUpResult("No Storage")
            block(null, AssetScannerSdkManager.ScannerState.None)
            return
        }
        if (!syncConfigurationPrefHelper.isMediaSyncEnabled()) {
            syncAborted = true
            log.w(TAG, "No media data types selected! Backup aborted.")
            notifyStatus(6558038)
            sendBackUpResult("Background Tasks Backup Not Enabled")
            block(null, AssetScannerSdkManager.ScannerState.None)
            return
        }
        // The run goes on while a configuration fetch is still in progress; it stops only when the
        // configuration is neither initialized nor being fetched.
        if (apiConfigManager.configInitialized.get().not() && sncConfigRequest.isFetchConfigInProgress().not()) {
            log.d(
                TAG,
                "makeSyncNow - isConfigInitialized = %b, isFetchConfigInProgress = %b, " +
                    "Configuration is not initialized, Backup aborted.",
                apiConfigManager.configInitialized.get(),
                sncConfigRequest.isFetchConfigInProgress()
            )
            notifyStatus(6558040)
            sendBackUpResult("Configuration Not Initialized")
            block(null, AssetScannerSdkManager.ScannerState.None)
            return
        }

        // 6558721 is the one status that notifyStatus lets through without releasing the wake lock
        // or stopping the wrapper service.
        notifyStatus(6558721)
        // Message 1 is sent now and message 2 once the scanner reports its last state, so the
        // looper sees the scan as a pair of messages.
        messageLooperThread.handler.sendEmptyMessage(1)

        (authenticationManager as ATPAuthenticationManagerImpl).getAuthTokenIfNeeded() // refreshes the token when one is missing

        // Every result, including cancel and empty results, goes through this wrapper, so message
        // 2 is sent for any final state whatever the outcome.
        val preProcessingListBlock = { list: List<FolderItem>?, scannerState: AssetScannerSdkManager.ScannerState ->
            if (scannerState.isLast()) {
                messageLooperThread.handler.sendEmptyMessage(2)
            }
            block(list, scannerState)
        }

        log.d(TAG, "prepareSyncData")
        when {
            // Cancel is checked once more right before scanning, after the auth token step.
            syncState.isCancelledByUser() -> {
                syncUtils.onBackUpCancelled()
                preProcessingListBlock(null, AssetScannerSdkManager.ScannerState.None)
            }
            else -> {
                // Reset per run, so a new scan is not mistaken for one that already delivered
                // items.
                syncDataPrepared = false

                // Called for each scan batch. A cancel turns the batch into null with None; a
                // non-empty batch is passed on. An empty batch that is not the last is dropped
                // without a callback.
                val backupBlock = { localList: List<FolderItem>, scannerState: AssetScannerSdkManager.ScannerState ->
                    log.d(TAG, "prepareSyncData, localList = %d, scannerState = %d, cancelled = %b", localList.size,
                        scannerState.ordinal, syncState.isCancelledByUser())
                    if (syncState.isCancelledByUser()) {
                        syncUtils.onBackUpCancelled()
                        preProcessingListBlock(null, AssetScannerSdkManager.ScannerState.None)
                    } else if (localList.isNotEmpty()) {
                        // The pending-backup analytics value is set once, on the first non-empty
                        // batch.
                        if (syncDataPrepared.not()) {
                            syncDataPrepared = true
                            analyticsBackup.setBackupPending(0)
                        }
                        preProcessingListBlock(localList, scannerState)
                    } else if (scannerState.isLast()) {
                        // An empty last batch after no items at all reports "no items" and still
                        // calls block with Last, so the caller always sees the end of the scan.
                        if (syncDataPrepared.not()) {
                            log.w(TAG, "No data to synchronize! Synchronization aborted.")
                            notifyStatus(6558728)
                            sendBackUpResult(if (assetScannerSdkManager.noEligibleItems.get()) {
                                "No Eligible Items For Backup"
                            } else {
                                "No Items For Backup"
                            })
                            preProcessingListBlock(emptyList(), AssetScannerSdkManager.ScannerState.Last)
                        } else {
                            preProcessingListBlock(localList, scannerState)
                        }
                    }
                }

                // The feature flag is inverted, so the scanner is told whether async upload is
                // disabled; the cancel lambda lets it stop mid-scan.
                val asyncUploadDisabled = !featureManager.isFeatureEnabled(FeatureIdentifier("asyncUploadEnabled"))
                assetScannerSdkManager.scan(asyncUploadDisabled, { syncState.isCancelledByUser() }, backupBlock)
            }
        }
    }

    // Reports the end of the message backup once per run. Success reports "Successful" to
    // analytics and stores 2 under "mm_backup_status"; failure marks the attribute model failed.
    fun finishBackUp(success: Boolean) {
        // Repeated calls after the first return at once until syncMessages clears the flag for a
        // new run.
        if (backUpFinished) {
            return
        }
        backUpFinished = true
        // Attributes are filled from the backup start time before either branch, so both outcomes
        // report the same model.
        backupAttributeUtil.fillAttributes(syncState.messageMinderBackupCompleteAttributeModel, syncUtils.backupStarted, 0)
        if (success) {
            // Analytics
            val attributes = syncUtils.backupCompleteAttributeProvider.toAttributeMap(syncState.messageMinderBackupCompleteAttributeModel)
            val syncPreferences = syncUtils.syncPreferences
            syncPreferences.analyticsBackup.reportBackupStatus("Successful", 1, attributes)
            (syncPreferences.preferencesEndPoint as PreferencesEndPointImpl).putInt(2, "mm_backup_status")
        } else {
            syncUtils.markMessageMinderBackupFailed(syncState.messageMinderBackupCompleteAttributeModel)
        }
    }

    // Sends a status code to the notification listener. Every code except 6558721 releases the
    // wake lock and stops the wrapper service, and for a run that is neither manual nor auto it is
    // replaced by 6558018. For example, notifyStatus(6558728) on a background run releases the
    // lock and forwards 6558018.
    fun notifyStatus(status: Int) {
        var notification = status
        if (6558721 != notification) {
            syncUtils.releaseWakeLock(wakeLock, TAG)
            uploadManagerFactory.getUploadManager().stopWrapperService(SyncService::class.java.name)
            if (!isManualOrAutoBackUp()) {
                notification = 6558018
            }
        }
        // The listener is told only when message sync is enabled; the release and stop above
        // happen either way.
        if (messageSyncEnabled) {
            (syncNotificationListener as BackUpListener).handleSyncStateChange(notification)
        }
    }

    // Synchronized so that two sessions cannot both pass the "already running" checks and start
    // workers at the same time. A null session does nothing.
    @Synchronized
    fun startBackUp(session: BackupSession?) {
        log.d(TAG, "startBackUp, session")
        session?.let { s ->
            if (syncUtils.refreshUploadingState() || serviceWorker?.job?.isActive == true) {
                log.w(TAG, "already running")
                sendBackUpResult("Already Backup In Progress")
                s.mediaBackupFinished()
                return
            }
            // initializeBackUp runs before the flags are read, so wifiOnly reflects the current
            // setting for this session.
            initializeBackUp()
            backupSession = s
            syncAborted = false
            // The session status is a bit set: 1 manual, 0x80 auto, 2 any network, 8 scheduled,
            // 0x10 restore last fp. For example, 0x83 gives manual, auto and any network.
            val flags = s.getStatus()
            manualStart = (flags and 1) > 0
            autoBackUp = (flags and 0x80) > 0
            inSilentMode = false
            // Only background runs can be silent; manual and auto runs always proceed past this
            // check.
            if (!isManualOrAutoBackUp()) {
                // A missing timestamp reads as 0, which gives a very large elapsed time and no
                // silent mode; Math.abs makes a timestamp in the future count by its distance from
                // now.
                val elapsed = Math.abs(System.currentTimeMillis() -
                    (preferencesEndPoint as PreferencesEndPointImpl).getLong(0L, "remind_me_later_time_stamp"))
                // Interval hours become milliseconds by × 3,600,000. For example, 24 hours is
                // 86,400,000 ms, so 10 hours elapsed (36,000,000 ms) is silent. The log divides by
                // 86,400,000 ms to show days.
                if (elapsed < apiConfigManager.sncConfigProvider.core.remindMeLaterIntervalHours * 3600000L) {
                    inSilentMode = true
                    log.d(TAG,
                        "still in silent mode for remind me later, do nothing for media, past day: %.2fdays", elapsed / 8.64E7)
                }
            }
            anyNetworkAllowed = (flags and 2) > 0
            scheduledBackUp = (flags and 8) > 0
            restoreLastFp = (flags and 0x10) > 0
            // The uploading state is refreshed again after setup, and the worker job is checked
            // again below, before a worker starts.
            if (syncUtils.refreshUploadingState()) {
                log.w(TAG, "already running")
                sendBackUpResult("Already Backup In Progress")
                backupSession?.mediaBackupFinished()
            } else {
                log.w(TAG, "startBackUp, running in thread = %s", Thread.currentThread().name)
                if (serviceWorker?.job?.isActive == true) {
                    log.w(TAG, "serviceWorker.isActive(): true")
                    sendBackUpResult("Already Backup In Progress")
                    backupSession?.mediaBackupFinished()
                    return
                }

                // The condition holds only for a background run in silent mode, since the second
                // part can only be true through inSilentMode here.
                if (!isManualOrAutoBackUp() && (inSilentMode || isManualOrAutoBackUp())) {
                    sendBackUpResult("App In Silent Mode")
                    log.d(TAG, "mIsInSilentMode: %b, mManualStart: %b", inSilentMode, manualStart)
                    backupSession?.mediaBackupFinished()
                    return
                }
                // Running is set before the worker starts, so state checks made while it runs see
                // the backup in progress.
                syncState.setRunning(true)
                log.d(TAG, "start service thread")
                // The new worker is stored before execute, so a later startBackUp sees its job as
                // active.
                val worker = createServiceWorker()
                serviceWorker = worker
                worker.execute()
            }
        }
    }

    // Starts message sync when data classes are given and this is not a restore, then hands media
    // to makeSyncNow, which alone calls block from then on. Without media sync, block is called
    // once with null and None. Model and other exceptions are logged, and block is still called.
    @Throws(MessageException::class)
    fun synchronize(dataClasses: ArrayList<String>, block: (List<FolderItem>?, AssetScannerSdkManager.ScannerState) -> Unit) {
        try {
            // Message sync starts first, so its errors (rethrown MessageExceptions) can stop the
            // run before any media scanning.
            if (dataClasses.isNotEmpty() && !restoreLastFp) {
                syncMessages()
            }

            if (syncConfigurationPrefHelper.isMediaSyncEnabled()) {
                makeSyncNow(block)
                return
            }

            log.d(TAG, "No media data types selected, skipping makeSyncNow")
            // The "no media" status is sent only when message sync is off too; a messages-only run
            // ends quietly here.
            if (!syncConfigurationPrefHelper.isSettingEnabled("messages.sync")) {
                notifyStatus(6558038)
            }
        } catch (e: ModelException) {
            log.e(TAG, "ModelException detected", e)
        } catch (e: MessageException) {
            throw e
        } catch (e: Exception) {
            log.e(TAG, "Exception detected", e)
        }
        block(null, AssetScannerSdkManager.ScannerState.None)
    }

    // Starts a MessagesService for call logs and messages when permission, the user setting and
    // the server configuration all allow at least one of them. A failure finishes the message
    // backup as failed and handles the cause: low space, no permitted network and auth not ready
    // are rethrown, other message errors are logged.
    fun syncMessages() {
        log.i(TAG, "> syncMessages()")
        try {
            // Each class needs its runtime permission, the user setting and server configuration;
            // lacking any one turns that class off.
            val hasCallLogPermission = permissionManagerProvider.get()
                .hasPermissions(context, PermissionConstant.CALL_LOG_PERMISSIONS)
            val isCallLogsSyncEnabled = hasCallLogPermission &&
                syncConfigurationPrefHelper.isSettingEnabled("calllogs.sync") &&
                apiConfigManager.isCallLogsBackupEnabled()
            val isMessageSyncEnabled = permissionManagerProvider.get()
                .hasPermissions(context, PermissionConstant.MESSAGE_PERMISSIONS) &&
                syncConfigurationPrefHelper.isSettingEnabled("messages.sync") &&
                apiConfigManager.isMessagesBackupEnabled()

            if (!isCallLogsSyncEnabled && !isMessageSyncEnabled) {
                log.d(TAG, "Either No permission given or dataclasses not selected for messages and call logs")
                return
            }

            val service = messagesServiceFactory.create(null, null)
            // Stored so onError and onCompleted can remove this helper as observer. The message
            // layer gets wifi-only false when any network is allowed, and wifiOnly otherwise.
            messagesService = service
            (mmConfigurable as MmConfigurableImpl).wifiOnlySync = if (anyNetworkAllowed) { false } else { wifiOnly }

            for (dataClass in service.dataClassTransfers) {
                // Every data class gets the same mask, which collectMessageTypes reads back. For
                // example, both classes on gives 9, call logs only gives 1.
                val mask = when {
                    isCallLogsSyncEnabled && isMessageSyncEnabled -> 9L
                    isCallLogsSyncEnabled -> 1L
                    isMessageSyncEnabled -> 8L
                    else -> -1L
                }
                dataClass.startTime = mask
                // Pending transfers keep their status; every other status is reset to "UNKNOWN"
                // before the new run.
                if (dataClass.status != "PENDING") {
                    dataClass.status = "UNKNOWN"
                }
            }

            // Cleared here so finishBackUp can report this run once, and the attribute model
            // starts empty.
            backUpFinished = false
            backupAttributeUtil.resetAttributes(syncState.messageMinderBackupCompleteAttributeModel)
            syncState.backUpService = messagesService
            // All three observers are added and transfer states updated before start, so callbacks
            // fired by start reach each of them.
            messagesService?.addObserver(this)
            messagesService?.addObserver(backUpSkipAnalyticsProvider)
            messagesService?.addObserver(messageBackupObserving)
            messagesService?.updateTransferStates()
            messagesService?.start()
        } catch (e: Exception) {
            log.e(TAG, e.message, e)
            finishBackUp(false)
            if (messageSyncEnabled) {
                (syncNotificationListener as BackUpListener).log.d(BackUpListener.TAG, "msgSyncFailed")
            }
            // Only the exception's cause is examined; a MessageException thrown directly is
            // handled as a general error and only logged.
            val messageException = e.cause
            if (messageException is MessageException) {
                if (syncNotificationListener != null) {
                    when {
                        // Low space is always rethrown; the notification log is skipped only for a
                        // silent background run.
                        messageException is NotEnoughSpaceException || messageException.cause is NotEnoughSpaceException -> {
                            if (inSilentMode && !isManualOrAutoBackUp()) {
                                log.d(TAG, "in silent mode, no pop up!")
                            } else {
                                (syncNotificationListener as BackUpListener).log.d(BackUpListener.TAG, "onNotEnoughSpace")
                            }
                            throw messageException
                        }
                        messageException is NetworkNotAllowedException || messageException.cause is NetworkNotAllowedException -> {
                            // With the wifi setting off, wifiOnly is cleared so the WiFi test
                            // below cannot abort the run.
                            if (!syncConfigurationPrefHelper.isSettingEnabled("is.wifi.on")) {
                                wifiOnly = false
                            }
                            // Without WiFi on a wifi-only run, the run aborts. Only manual or auto
                            // runs mark the backup failed and notify, but the exception is
                            // rethrown either way.
                            if (wifiOnly && !(reachability as BaseReachability).matchesConnectionType("WiFi") && !anyNetworkAllowed) {
                                syncAborted = true
                                log.w(TAG, "Error! Can't make backup without WiFi " +
                                    "connected. Turn on WiFi or change settings to WiFi and Mobile Network")
                                if (isManualOrAutoBackUp()) {
                                    syncUtils.markMessageMinderBackupFailed(syncState.messageMinderBackupCompleteAttributeModel)
                                    notifyStatus(if (autoBackUp) 6558042 else 6558033)
                                } else {
                                    log.w(TAG, "MMS & SMS backup no waiting for wifi!")
                                }
                                throw messageException
                            }
                            val baseReachability = reachability as BaseReachability
                            // With neither WiFi nor cellular the run aborts with 6558034. If one
                            // of them is present, handling ends and the method returns normally.
                            if (!baseReachability.matchesConnectionType("WiFi") && !baseReachability.matchesConnectionType("Cellular")) {
                                syncAborted = true
                                log.w(TAG, "Error! Can't make backup without WiFi " +
                                    "or Mobile Network connected. Turn on WiFi or Mobile Network")
                                syncUtils.markMessageMinderBackupFailed(syncState.messageMinderBackupCompleteAttributeModel)
                                notifyStatus(6558034)
                                throw messageException
                            }
                        }

                        messageException is AuthNotReadyException || messageException.cause is AuthNotReadyException -> {
                            log.d(TAG, "handleMessageException: AuthNotReadyException, aborting backup")
                            throw messageException
                        }

                        else -> {
                            // Any other message error is logged at verbose level and not rethrown,
                            // so synchronize goes on to media.
                            log.v(TAG,
                                "just log unhandled MessageException: %s",
                                messageException)
                        }
                    }
                }
            } else {
                log.e(TAG, e.message, e)
            }
        }
        log.i(TAG, "< syncMessages()")
    }

    // Sends one analytics event whose "Result" entry holds the reason string, such as "No
    // Storage".
    fun sendBackUpResult(reason: String) {
        val params = HashMap<String, String>()
        params["Result"] = reason
        backgroundUploadAnalyticsProvider.get().tagBackgroundUploadTaskExecuted(params)
    }

    companion object {
        private const val TAG = "BackUpHelper"

        /**
         * Returns the transferredCount of the data class whose id equals type; with several
         * matches the last one wins, and with none the result is 0. A null service throws at the
         * !! below.
         */
        @JvmStatic
        fun getTransferredCount(backUpService: BackUpService?, type: Long): Int {
            var count = 0
            for (dataClass in backUpService!!.dataClassTransfers) {
                if (dataClass.id == type) {
                    count = dataClass.transferredCount
                }
            }
            return count
        }
    }
}
