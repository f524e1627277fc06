package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.android.cloud.sdk.backup.CloudSdkUploadFileAction
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData

/**
 * Common interface for the upload queue and the asynchronous upload manager.
 */
public interface UploadManager {
    public fun isUploading(): Boolean

    public fun pauseUpload()

    /** Adds the reason bits to the pause reason; true when this call paused a running transport. */
    public fun pause(reason: Int): Boolean

    /** Clears the reason bits; true when this call lifted the last pause reason. */
    public fun resume(reason: Int): Boolean

    public fun addFile(path: String)

    public fun getPendingCount(): Int

    public fun isPaused(): Boolean

    public fun getActiveCount(): Int

    public fun isCancelled(): Boolean

    /**
     * Suspending, so call it only from a coroutine or another suspend function. Both lists are
     * star-projected, so the compiler checks no element types, and the caller must cast the
     * untyped result.
     */
    public suspend fun uploadFiles(files: List<*>, uploadedFiles: ArrayList<*>, force: Boolean): Any?

    public fun getTotalBytes(): Long

    public fun resumeUpload()

    public fun isComplete(): Boolean

    public fun startUpload(repositoryName: String, force: Boolean, notify: Boolean, query: ItemRepositoryQuery)

    public fun hasStatus(status: Int): Boolean

    public fun getUploadItems(): List<*>

    public fun setStatus(status: Int)

    /**
     * All three callbacks are supplied together in one call; each may be null.
     */
    public fun setCallbacks(
        uploadCallback: UploadFileAction.UploadFileUploadCallback?,
        cloudSdkUploadFileAction: CloudSdkUploadFileAction?,
        guiCallback: DvtGuiCallback<Boolean>?,
    )

    public fun addFolderItem(item: FolderItem)

    public fun getFailedCount(): Int

    public fun stop()

    public fun setWifiOnly(enabled: Boolean)

    public fun release()

    public fun setAutoUpload(enabled: Boolean)

    public fun getProgress(): Int

    public fun removeFile(path: String)

    public fun hasFlag(flag: Int): Boolean

    public fun setBackUpService(service: DigitalVaultBackUpService)

    public fun cancelUpload()

    public fun setNetworkAvailable(available: Boolean)

    public fun getTotalCount(): Int

    public fun reset()

    public fun clear()

    public fun refresh()

    public fun isRunning(): Boolean

    public fun cancelAll()

    public fun getUploadedBytes(): Long

    /**
     * The return type is non-nullable, so callers need no null check.
     */
    public fun getSessionTransferData(): SessionTransferData

    public fun getCompletedCount(): Int

    /** Tells the backup observers the current progress of the backup. */
    public fun notifyProgress()

    // The members below are the ones both implementations override under these names.
    public fun acquireWakeLock()

    public fun requestStop()

    public fun clearPauseReason()

    public fun onExternalStorageChange(isRemoved: Boolean)

    public fun cancelBackupItems(isDuplicatesCheck: Boolean)

    public fun clearProgress(checksum: String?)

    public fun clearAllProgress()

    public fun onItemChanged(item: FolderItem)

    public fun setDigitalVaultBackUpService(digitalVaultBackupService: DigitalVaultBackUpService)

    public fun checkAfterCancelAllButtonAndFileTaskComplete()

    public fun setUseAnyNetwork(useAnyNetwork: Boolean)

    public fun isBusy(): Boolean

    public fun isUsingWrapperServiceInForegroundMode(): Boolean

    public fun stopWrapperService(identifier: String)

    public fun getPendingItemsCount(): Int

    public fun getUploadFilesCount(): Int

    public fun getTotalFilesCount(): Int

    public fun loadPersistedProgress()

    public fun startWrapperService(
        identifier: String,
        isForegroundRequired: Boolean,
        isScheduledBackup: Boolean,
        itemRepositoryQuery: ItemRepositoryQuery,
    )

    public suspend fun putItems(uploadItems: List<FolderItem>, mustStartItems: ArrayList<FolderItem>, lastBatch: Boolean)

    public fun canPerformBackup(): Boolean

    public fun notifyBackupState(state: Int)

    public fun onBackupSkipped()

    public fun getUploadTotalSize(): Long

    public fun getUploadedSize(): Long

    public fun getUploadedSizeProgress(): Int

    public fun getUploadFailedFilesCount(): Int

    public fun getCompletedItemCount(): Int

    public fun isQueueFinished(): Boolean

    public fun isSingleFileUpload(): Boolean

    public fun setWasCancelAllButtonHit()

    /** An upload task's retries ended in success: the media transfer's error code is cleared. */
    public fun onUploadSucceeded()

    public fun setErrorCode(errorCode: Int)

    /** An upload task used up its retries: the media transfer's observers hear of the error code. */
    public fun onRetriesExceeded()
}
