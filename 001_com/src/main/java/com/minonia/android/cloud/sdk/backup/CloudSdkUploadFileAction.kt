/*
 * Runs a file-backup upload action that reports progress, pause, resume, failure and completion to
 * a BackUpObserverWrapper under ServiceType.Files. A generated factory creates instances through
 * one of two constructors: one takes isSilent, the other takes the Wi-Fi flags. Both hand the base
 * class every dependency except uploadManagerFactory and the observer wrapper, which is kept
 * locally. onPauseChanged stores the latest pause bitmask in pauseReason2, and onProgress reads it
 * to decide whether progress is reported. onCancelled reads the upload manager's current pause
 * state and replays it through onPauseChanged.
 */
package com.minonia.android.cloud.sdk.backup

import android.content.Context
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider
import com.minonia.android.features.backup.CloudBackUpManager
import com.minonia.android.model.usage.UsageHelper
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper
import com.minonia.mobilecomponents.android.backup.ServiceType
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import javax.inject.Named
import javax.inject.Provider

@AutoFactory(allowSubclasses = true)
class CloudSdkUploadFileAction : UploadFileAction {

    /**
     * Receives every status report this action emits. It is assigned once in whichever constructor
     * runs.
     */
    val backUpObserverWrapper: BackUpObserverWrapper
    /**
     * Holds the last pause bitmask seen by onPauseChanged. It stays 0 until the first change, so
     * progress is reported until then.
     */
    var pauseReason2 = 0

    /**
     * Serves callers that pass only isSilent; all other arguments come from injection.
     */
    internal constructor(
        @Provided log: Log,
        @Provided syncUtils: SyncUtils,
        @Provided cloudBackUpManager: CloudBackUpManager,
        @Provided preferencesEndPoint: PreferencesEndPoint,
        @Provided converter: Converter,
        @Provided preferenceManager: PreferenceManager,
        @Provided apiConfigManager: ApiConfigManager,
        @Provided syncState: SyncState,
        @Provided uploadManagerFactory: UploadManagerFactory,
        @Provided digitalVaultBackUpService: DigitalVaultBackUpService,
        @Provided assetScannerUtil: AssetScannerUtil,
        @Provided usageHelper: UsageHelper,
        @Provided dvtFileDownloadController: DvtFileDownloadController,
        @Provided uploadFolderItemTransferObserver: UploadFolderItemTransferObserver,
        @Provided @Named("on-media-upload-folder-item-transfer-observer")
        onMediaUploadFolderItemTransferObserver: FolderItemTransferObservable,
        @Provided backUpObserverWrapper: BackUpObserverWrapper,
        @Provided backUpSdk: BackUpSdk,
        @Provided thumbnailCacheManager: ThumbnailCacheManager,
        @Provided backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider,
        @Provided featureManagerProvider: Provider<FeatureManager>,
        context: Context,
        isSilent: Boolean
    ) : super(
        log,
        syncUtils,
        cloudBackUpManager,
        preferencesEndPoint,
        converter,
        preferenceManager,
        apiConfigManager,
        syncState,
        digitalVaultBackUpService,
        assetScannerUtil,
        usageHelper,
        dvtFileDownloadController,
        uploadFolderItemTransferObserver,
        onMediaUploadFolderItemTransferObserver,
        backUpSdk,
        thumbnailCacheManager,
        backUpSkipAnalyticsProvider,
        featureManagerProvider,
        context,
        isSilent
    ) {
        this.backUpObserverWrapper = backUpObserverWrapper
    }

    /**
     * Matches the first constructor but forwards useWifiOnly and manualNoWiFiOverride instead of
     * isSilent. backUpObserverWrapper sits earlier in this parameter list, so the two generated
     * create methods order their injected arguments differently.
     */
    internal constructor(
        @Provided log: Log,
        @Provided syncUtils: SyncUtils,
        @Provided cloudBackUpManager: CloudBackUpManager,
        @Provided preferencesEndPoint: PreferencesEndPoint,
        @Provided converter: Converter,
        @Provided preferenceManager: PreferenceManager,
        @Provided apiConfigManager: ApiConfigManager,
        @Provided syncState: SyncState,
        @Provided uploadManagerFactory: UploadManagerFactory,
        @Provided digitalVaultBackUpService: DigitalVaultBackUpService,
        @Provided assetScannerUtil: AssetScannerUtil,
        @Provided usageHelper: UsageHelper,
        @Provided dvtFileDownloadController: DvtFileDownloadController,
        @Provided backUpObserverWrapper: BackUpObserverWrapper,
        @Provided uploadFolderItemTransferObserver: UploadFolderItemTransferObserver,
        @Provided @Named("on-media-upload-folder-item-transfer-observer")
        onMediaUploadFolderItemTransferObserver: FolderItemTransferObservable,
        @Provided backUpSdk: BackUpSdk,
        @Provided thumbnailCacheManager: ThumbnailCacheManager,
        @Provided backUpSkipAnalyticsProvider: BackUpSkipAnalyticsProvider,
        @Provided featureManagerProvider: Provider<FeatureManager>,
        context: Context,
        useWifiOnly: Boolean,
        manualNoWiFiOverride: Boolean
    ) : super(
        log,
        syncUtils,
        cloudBackUpManager,
        preferencesEndPoint,
        converter,
        preferenceManager,
        apiConfigManager,
        syncState,
        digitalVaultBackUpService,
        assetScannerUtil,
        usageHelper,
        dvtFileDownloadController,
        uploadFolderItemTransferObserver,
        onMediaUploadFolderItemTransferObserver,
        backUpSdk,
        thumbnailCacheManager,
        backUpSkipAnalyticsProvider,
        featureManagerProvider,
        context,
        useWifiOnly,
        manualNoWiFiOverride
    ) {
        this.backUpObserverWrapper = backUpObserverWrapper
    }

    /**
     * For example, pauseReason2 = 0x100 gives 0x100 and 0x901 = 0x100, which is non-zero, so
     * nothing is reported. A mask of 0x2 gives 0, so progress goes through.
     */
    override fun onProgress(backUpService: BackUpService, progress: Float) {
        // Progress is not reported while any of the pause flags 0x800, 0x100 or 0x1 is set
        val isNoWifi = (pauseReason2 and 0x901) != 0
        log.d(TAG, "shouldUpdateUploadProgress called when pauseReason is $pauseReason2 and return shouldUpdate as $isNoWifi")
        if (isNoWifi.not()) {
            backUpObserverWrapper.onBackUpProgress(ServiceType.Files, backUpService, progress)
        }
    }

    /**
     * Instead of reporting a cancellation, this re-reads the upload manager's pause state and
     * reports it as a pause change. resumed is true only when the manager's pauseReason is 0.
     */
    override fun onCancelled(backUpService: BackUpService) {
        // Both casts assume the upload manager is a PauseableTransport; any other type throws
        // ClassCastException here.
        val uploadManager = digitalVaultBackUpService.getUploadManager() as PauseableTransport
        val pauseReason = uploadManager.pauseReason
        val uploadManagerTransport = digitalVaultBackUpService.getUploadManager() as PauseableTransport
        // The resumed check holds the manager's lock, while the pauseReason passed on was read a
        // step earlier without it.
        val isResumed = synchronized(uploadManagerTransport) { uploadManagerTransport.pauseReason == 0 }
        onPauseChanged(pauseReason, isResumed)
    }

    /**
     * The base handling runs first. The mask is then stored so that later onProgress calls judge
     * progress against it.
     */
    override fun onPauseChanged(pauseReason: Int, resumed: Boolean) {
        super.onPauseChanged(pauseReason, resumed)
        pauseReason2 = pauseReason
        log.d(TAG, "onPauseReasonChange($pauseReason, $resumed)")

        val backUpService = digitalVaultBackUpService

        if (resumed) {
            backUpObserverWrapper.onBackUpStarted(ServiceType.Files, backUpService)
        } else {
            // The mask maps to a reason code with 0x100 checked first. For example, 0x101 gives
            // 306, 0x800 or 0x1 gives 302, and a mask with none of those bits, such as 0x2, gives
            // 0.
            val reason = when {
                pauseReason and 0x100 != 0 -> 306
                (pauseReason and 0x800 != 0 || pauseReason and 0x1 != 0) -> 302
                else -> 0
            }
            // Every change that is not a resume is reported as state "PAUSED" with that code, even
            // when the code is 0.
            backUpObserverWrapper.onBackUpFailedWithState(ServiceType.Files, backUpService, "PAUSED", reason)
        }
    }

    override fun onError(backUpService: BackUpService, state: Int) {
        // State 322 is stored as 320
        val state1 = if (state == 322) 320 else state
        // The base still receives the original state, and only the value written to
        // syncUtils.state is remapped. For example, 322 reaches the base as 322 while syncUtils
        // stores 320.
        super.onError(backUpService, state)
        syncUtils.state = state1
    }

    /**
     * Does not call the base implementation; it reports a completed Files backup to the observer
     * wrapper instead.
     */
    override fun clearUploadState() {
        log.d(TAG, "notifyUploadSuccess")
        backUpObserverWrapper.onBackUpCompleted(ServiceType.Files, digitalVaultBackUpService)
    }

    companion object {
        const val TAG = "CloudSdkUploadFileAction"
    }
}
