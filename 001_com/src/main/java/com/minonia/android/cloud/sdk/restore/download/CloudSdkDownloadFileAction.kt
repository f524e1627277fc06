/*
 * Extends the download file action so that pause, resume, cancel and multi-file progress are
 * reported to the cloud restore manager. The manager is taken from its provider inside each
 * method, and the base class's restore service goes along with each notification. Cancel and
 * progress reports are sent only while the download description holder says it is processing.
 */
package com.minonia.android.cloud.sdk.restore.download

import android.content.Context
import android.view.WindowManager
import com.bridato.syncdrive.android.model.actions.DownloadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.Converter
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.bridato.syncdrive.android.model.workers.FileDownloadController
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSourceFactory
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Forwards most of the injected dependencies to DownloadFileAction and keeps the description
 * holder and the restore manager provider for its own methods.
 */
class CloudSdkDownloadFileAction @Inject constructor(
    log: Log,
    converter: Converter,
    typeRecognizationUtils: TypeRecognizationUtils,
    downloadDescriptionItemHolder: DownloadDescriptionItemHolder, apiConfigManager: ApiConfigManager,
    downloadQueue: DownloadQueue, dataStorage: DataStorage,
    fileDownloadController: FileDownloadController,
    thumbnailCacheManager: ThumbnailCacheManager, context: Context, windowManager: WindowManager,
    preferencesEndPoint: PreferencesEndPoint,
    cloudRestoreManager: Provider<CloudRestoreManager>, localFileDao: LocalFileDao,
    digitalVaultRestoreService: DigitalVaultRestoreService, restoreSdk: RestoreSdk,
    permissionManager: PermissionManager,
    mediaRestoreFolderItemSourceFactory: MediaRestoreFolderItemSourceFactory
) : DownloadFileAction(
    localFileDao, log, typeRecognizationUtils,  downloadDescriptionItemHolder, apiConfigManager, downloadQueue, dataStorage,
    fileDownloadController, thumbnailCacheManager, context, windowManager, preferencesEndPoint, digitalVaultRestoreService, restoreSdk,
    mediaRestoreFolderItemSourceFactory
) {

    var flag: Boolean = false
    /**
     * Constructor parameters are not properties, so the holder is copied into a field that the
     * notify methods can read.
     */
    val descriptionItemHolder2: DownloadDescriptionItemHolder = downloadDescriptionItemHolder
    /**
     * The provider's get is called in each method rather than once at construction.
     */
    val cloudRestoreManagerProvider: Provider<CloudRestoreManager> = cloudRestoreManager

    companion object {
        /**
         * Log tag for the cancel and progress notifications below.
         */
        const val TAG = "CloudSdkDownloadFileAction"
    }

    /**
     * A zero-progress update is sent only while the download queue is active; after that, the
     * restore manager is always told of either the resume or the pause.
     */
    override fun onPauseChanged(reason: Int, isResumed: Boolean) {
        val service = restoreService

        if (service.downloadQueueProvider.get().isActive()) {
            updateProgress(0, progressFileName)
        } else {
            log.d("DownloadFileAction", "onPauseReasonChange(%d): Not downloading; Ignored", reason)
        }

        // On resume the restore is marked in progress again with the manager's current progress;
        // otherwise the pause reason is passed to the manager.
        if (isResumed) {
            // Mark the restore as in progress again and report the current progress
            val manager = cloudRestoreManagerProvider.get()
            manager.log.d(CloudRestoreManager.TAG, "notifyRestoreResumed()")
            // The status is set before the notification, so the transfer already reads IN_PROGRESS
            // when the manager is called.
            service.dataClassTransfer.status = "IN_PROGRESS"
            manager.notifyRestoreProgress(
                service, manager.progress,
                "IN_PROGRESS"
            )
        } else {
            (cloudRestoreManagerProvider.get()).notifyRestorePaused(service, reason)
        }
    }

    /**
     * Reports cancellation with code 507 only while the holder is processing; otherwise it only
     * logs.
     */
    public fun notifyDownloadCancelled2() {
        log.d(TAG, "notifyDownloadCancelled()")
        if (descriptionItemHolder2.isProcessing) {
            cloudRestoreManagerProvider.get().notifyRestoreCancelled(restoreService,
                                                                    507)
        }
    }

    public fun notifyDownloadMultiFileProgress2(
        itemSize: Long,
        itemPosition: Long,
        progress: Long,
        totalSizeToDownload: Long,
        totalFilesToDownload: Int,
        totalSizeDownloaded: Long
    ) {

        log.d(TAG, "notifyDownloadMultiFileProgress(%d, %d, %d, %d, %d, %d)", itemSize, itemPosition, progress
             , totalSizeToDownload, totalFilesToDownload, totalSizeDownloaded)
        if (descriptionItemHolder2.isProcessing) {
            // The value sent is itemSize divided by totalFilesToDownload as floats; for example,
            // 300 and 4 give 75.0. The other arguments are only logged, and a zero file count
            // yields Infinity or NaN rather than an exception.
            cloudRestoreManagerProvider.get().notifyRestoreProgress(restoreService,
                (itemSize.toFloat() / totalFilesToDownload), "IN_PROGRESS")
        }
    }
}
