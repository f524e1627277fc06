/*
 * Receives per-item upload events and turns them into updates of the shared UploadManagerImpl
 * state. A progress event updates the item's entry in uploadingItems, sends a percentage to the
 * per-item observers, and pushes aggregate figures to the manager's uploadCallback. Success, error
 * and cancel events take the item out of uploadingItems before handing it to the manager. A
 * success while not uploading, or an error while paused, leaves the map untouched.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException

class StartedUploadCallback(val uploadManager: UploadManagerImpl) {

    fun onUploadProgressChange2(item: FolderItem, currentBytes: Long, totalBytes: Long) {
        uploadManager.log.d(
            UploadManagerImpl.LOG_TAG, "onUploadProgressChange($item), currentBytes = $currentBytes, totalBytes = $totalBytes"
        )
        val model = uploadManager.uploadingItems[item]
        // Events for an item that is no longer tracked, or that arrive after uploading stopped,
        // are dropped.
        if (model == null || !uploadManager.isUploading()) {
            return
        }
        // Guards the division below, so a zero-length file never reports progress.
        if (totalBytes <= 0) {
            return
        }

        // Read before and after the model update only to decide whether to log; nothing else uses
        // the comparison.
        val oldTransferred = uploadManager.getUploadedCurrentFileSize()

        model.bytesTransferred = currentBytes
        model.totalBytes = totalBytes
        // Example: 50 of 200 bytes gives 25; the cap keeps a current count above the total from
        // going past 100.
        val percent = ((100 * currentBytes) / totalBytes).coerceAtMost(100L)

        if (oldTransferred < uploadManager.getUploadedCurrentFileSize()) {
            uploadManager.log.d(UploadManagerImpl.LOG_TAG, "restartCount -> 0")
        }

        uploadManager.folderItemTransferObserverStore
            .notifyTransferProgress(item, percent.toFloat())

        val callbackTransfer = uploadManager.uploadCallback

        if (callbackTransfer != null) {
            val bytesTransferred = uploadManager.getUploadedCurrentFileSize()
            val models: Array<UploadManagerImpl.UploadingInformation?> = uploadManager.uploadingItems.values.toTypedArray()
            // Shadows the parameter: this is the sum over every tracked item, with null entries
            // counted as 0.
            var totalBytes = 0L
            for (aModel in models) {
                totalBytes += aModel?.totalBytes ?: 0L
            }
            val uploadedBytes: Long
            // Bytes of finished files, which UploadSpaceManager.fileUploaded grows by each item's
            // size, plus the current file's bytes, read under the manager's lock.
            synchronized(uploadManager) {
                uploadedBytes = uploadManager.uploadSpaceManager.uploadedBytes + uploadManager.getUploadedCurrentFileSize()
            }
            val totalSpace: Long = uploadManager.uploadSpaceManager.reservedBytes
            // The completed count and the total file count are the per-item arguments.
            val perItem = uploadManager.completedItemCount
            callbackTransfer.onProgressChange2(bytesTransferred, totalBytes, uploadedBytes, totalSpace, perItem, uploadManager.getTotalFilesCount())
        } else {
            uploadManager.log.w(UploadManagerImpl.LOG_TAG, "callbackTransfer = null")
        }
    }

    fun onUploadSuccess2(item: FolderItem) {
        uploadManager.log.d(UploadManagerImpl.LOG_TAG, "onUploadSuccess($item)")

        // While not uploading, the item is neither removed nor counted.
        if (!uploadManager.isUploading()) {
            return
        }

        // Null if the item was not tracked; finishItem then receives a null model.
        val model = uploadManager.uploadingItems.remove(item)
        uploadManager.log.d(UploadManagerImpl.LOG_TAG, "onUploadSuccess, uploading item count = %d", uploadManager.uploadingItems.size)

        uploadManager.uploadFilesCount++

        uploadManager.folderItemTransferObserverStore.notifyTransferCompleted(item)
        uploadManager.finishItem(item, model?.model, /* success = */ true)
    }

    fun onUploadError2(item: FolderItem, ex: Exception?): Boolean {
        uploadManager.log.d(UploadManagerImpl.LOG_TAG, "onUploadError($item)")

        // While paused, false is returned and the item stays in uploadingItems.
        val pauseReason = uploadManager.refreshPauseReason()
        if (pauseReason != 0) {
            return false
        }

        val model = uploadManager.uploadingItems.remove(item)

        return uploadManager.onUploadError(item, model?.model, ex)
    }

    fun onUploadCancel2(item: FolderItem) {
        uploadManager.log.d(UploadManagerImpl.LOG_TAG, "onUploadCancel($item), pauseReason = ${uploadManager.pauseReason}")

        // The item is removed in every case, but a cancel during a pause sends no failure or
        // cancel notification.
        uploadManager.uploadingItems.remove(item)

        if (uploadManager.pauseReason == 0) {
            uploadManager.folderItemTransferObserverStore.notifyTransferFailed(item, DvtException(320))
            uploadManager.log.d(
                UploadManagerImpl.LOG_TAG, "onUploadCancel, isAllCancelled = ${uploadManager.cancelRequested}, uploadingItems count = ${uploadManager.uploadingItems.size}"
            )

            uploadManager.notifyCancelled()
        }
    }
}
