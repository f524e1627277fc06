/*
 * Tracks the server existence checks run on items before upload and routes each item by the
 * result. Running tasks sit in a map guarded by the manager's own monitor. The inner
 * ExistenceCallback removes an item's entry once its check ends uncancelled, and it drives the
 * upload manager it reaches through a PrepareUploadCapture. On error the item is failed or handed
 * to the manager's onError. On success, a copy already in the account is handled as a duplicate
 * or, for manual uploads, uploaded again, while other items go on to a storage usage check.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.AbstractGuiCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTaskFactory
import com.minonia.mobilecomponents.android.dvtransfer.transport.SessionTransferData
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils

class UploadCheckExistManager(
    val log: Log,
    val folderItemUtils: FolderItemUtils,
    val fileExistenceTaskFactory: FileExistenceTaskFactory,
    private val sessionTransferData: SessionTransferData
) {

    val existenceTasks: MutableMap<FolderItem, FileExistenceTask> =
        HashMap()

    companion object {
        const val TAG = "UploadCheckExistManager"
    }

    /**
     * Cancel the existence check task of the given item.
     */
    @Synchronized
    fun cancelExistenceCheck(fi: FolderItem) {
        // Cancels the task but leaves its entry in the map; an item with no task is ignored.
        existenceTasks[fi]?.cancel()
    }

    @Synchronized
    fun clearExistenceTasks() {
        // Drops every entry without cancelling the tasks.
        existenceTasks.clear()
    }

    /**
     * Handles the result of the existence check of an item that is prepared for upload.
     */
    inner class ExistenceCallback(
        private val folderItem: FolderItem,
        private val prepareUploadCallback: PrepareUploadCapture
    ) : AbstractGuiCallback<ContentQueryResponse>() {

        /**
         * Must be assigned before either callback runs, since both read its elapsed time first;
         * otherwise an UninitializedPropertyAccessException is thrown.
         */
        lateinit var existenceTask: FileExistenceTask

        override fun onError(e: Exception): Boolean {
            var shouldTimeOfRequest = false
            with(this@UploadCheckExistManager) {
                log.debug(TAG, "ExistenceCallback, onError(%s)", e)
                // The elapsed time is recorded before the cancel check, so cancelled checks are
                // counted too.
                sessionTransferData.addBytes(existenceTask.elapsedTime)

                // A cancelled task returns false and leaves both the map entry and the upload
                // manager untouched.
                if (existenceTask.isCancelled2()) {
                    log.debug(TAG, "ExistenceCallback, cancelled")
                    return false
                }

                // Remove from tasks.
                synchronized(this) {
                    // Inside with, this is the manager, so this lock is the same one the
                    // @Synchronized methods take.
                    existenceTasks.remove(folderItem)
                }

                with(prepareUploadCallback
                ) {
                    uploadManager.log.debug(
                        UploadManagerImpl.LOG_TAG,
                        "prepareUpload, checkExistManager setting duplicate item, paused = "
                                + uploadManager.isPaused()
                                + ", isUploading = "
                                + uploadManager.isUploading()
                    )
                    // While uploading and not paused, the item is failed outright. The failure
                    // count rises, observers get code "err_existence_failure_error", the item
                    // finishes unsuccessfully and the error is forwarded.
                    if (uploadManager.isUploading() && !uploadManager.isPaused()) {
                        uploadManager.uploadFailedFilesCount += 1
                        uploadManager.folderItemTransferObserverStore.notifyTransferFailed(folderItem, DvtException().apply { code = "err_existence_failure_error" })
                        uploadManager.finishItem(folderItem, null, false)
                        uploadManager.uploadCallback?.onError(e)
                    }
                    else {
                        // When idle or paused, the item is passed to the manager's onError,
                        // without the exception if a pause reason is set, and the method then
                        // returns true.
                        if (uploadManager.pauseReason != 0) {
                            uploadManager.onError(folderItem, null)
                        } else {
                            uploadManager.onError(folderItem, e)
                        }
                        shouldTimeOfRequest = true
                    }
                }
                return shouldTimeOfRequest
            }
        }

        override fun onSuccess(response: ContentQueryResponse?) {
            with(this@UploadCheckExistManager) {
                log.debug(TAG, "ExistenceCallback > onSuccess()")

                val time = existenceTask.elapsedTime
                sessionTransferData.addBytes(time)

                if (!existenceTask.isCancelled2()) {
                    synchronized(this) {
                        existenceTasks.remove(folderItem)
                    }

                    with(prepareUploadCallback.uploadManager) {
                        // If paused, the item is removed from the map but nothing else is done
                        // with it.
                        if (!isPaused()) {
                            // A copy in the account makes the item a duplicate. The exception is
                            // manual uploads with cloning on, which take the server's token and
                            // checksum and start uploading.
                            if (response != null && response.location == ContentQueryResponse.Location.ACCOUNT) {
                                // item already exists in the account
                                if (cloneDuplicateForManualUpload
                                    && folderItem.isManualUpload()
                                ) {
                                    folderItem.setContentToken(response.contentToken)
                                    folderItem.setChecksum(response.checksum)
                                    uploadCallback?.onIdle()
                                    folderItemTransferObserverStore.notifyTransferStarted(folderItem)
                                    startUploadItem(folderItem)
                                } else {
                                    this.log.debug(UploadManagerImpl.LOG_TAG, "setDuplicate()")
                                    val complete = isComplete()
                                    if (folderItem.isBackup() || !isPaused() || !complete) {
                                        folderItemTransferObserverStore.notifyTransferCompleted(folderItem)
                                        // Finishes the duplicate as successful.
                                        finishItem(folderItem, null, true)
                                    }
                                    val callback = uploadCallback
                                    if (callback != null) {
                                        if (!response.contentToken.isNullOrEmpty()) {
                                            response.contentToken
                                        }
                                        callback.onDuplicate2(folderItem, isPaused())
                                        // 8: paused on a duplicate item
                                        if (pauseReason == 8) {
                                            this.log.debug(UploadManagerImpl.LOG_TAG, "prepareUpload setting duplicate item")
                                            // Recorded only when an upload callback is set, as
                                            // this sits inside the callback check.
                                            pendingDuplicateItem = folderItem
                                        }
                                    }
                                }
                            } else {
                                // Only a SAL location copies the token and checksum. A null
                                // response or any other location goes to the usage check
                                // unchanged.
                                if (response != null) {
                                    if (response.location == ContentQueryResponse.Location.SAL) {
                                        folderItem.setContentToken(response.contentToken)
                                        folderItem.setChecksum(response.checksum)
                                    }
                                }

                                uploadCallback?.onIdle()
                                // Hands the item to handleUsage with a CheckUsageAction built on
                                // the upload manager.
                                with(CheckUsageAction(this)
                                ) {
                                    uploadSpaceManager.handleUsage(
                                        folderItem, false,
                                        this@with
                                    )
                                }
                            }
                        }
                    }
                } else {
                    log.debug(
                        TAG,
                        "ExistenceCallback, cancelled"
                    )
                }
                log.debug(TAG, "ExistenceCallback < onSuccess()")
            }
        }
    }

}
