/*
 * Connects one folder item's upload to the upload manager. It is the callback an UploadFileTask
 * reports to, and it turns the task's progress, chunk, success and error events into calls on the
 * StartedUploadCallback listener. Progress bytes also feed the manager's mobile-data counter,
 * which can trigger the mobile upload limit. Each finished chunk can be saved before the manager's
 * action queue is processed. The status, listener, task and onStarted fields are assigned from
 * outside, and every handler copes with them being null.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult
import dagger.assisted.AssistedFactory
import java.io.IOException

class UploadChunkModel(
    log: Log,
    val uploadErrorHandlerFactory: UploadErrorHandler.Factory,
    val dvtConfigurable: DvtConfigurable,
    val contextPool: CoroutineContextProvider,
    val remoteFileManagerImplFactory: DvtRemoteFileManagerImpl.Factory,
    val batchFileCreatorHandler: BatchFileCreatorHandler?,
    val uploadManager: UploadManagerImpl,
    val itemRepositoryQuery: ItemRepositoryQuery?,
    val folderItem: FolderItem
) : UploadModel, AbstractUploadCallback<UploadTaskResult>(log) {

    @AssistedFactory
    interface Factory {
    }

    /**
     * Status that onChunkReady stores chunk references against; while it is null, chunks are not
     * saved.
     */
    var uploadStatus: UploadTransferStatus? = null
    /**
     * Receives every event; without a listener, progress, chunks and successes are dropped and
     * onError answers false.
     */
    var uploadListener: StartedUploadCallback? = null
    var uploadFileTask: UploadFileTask? = null
    // Set by the upload manager before the upload starts.
    var onStarted: (() -> Unit)? = null

    /**
     * Live byte count read from the task's transfer status; 0 before a task is attached.
     */
    override fun getCurrentBytes(): Long = uploadFileTask?.transferredBytes ?: 0

    // The upload manager adds this to the session's transfer seconds (as UploadQueue adds
    // elapsedSeconds), so it is the elapsed time, not a byte count.
    override fun getTotalBytes(): Long = uploadFileTask?.elapsedSeconds ?: 0

    override fun doCancel() {
        mLog.d(TAG, "> cancel()")
        // The field is read once into a local, so the null check and the call use the same task
        // even if the field is reassigned.
        val uploadFileTask = uploadFileTask
        uploadFileTask?.cancelUpload()
        mLog.d("AbstractUploadCallback", "cancel()")
        // mTask is the task held by AbstractUploadCallback and is cancelled separately from the
        // file task's own task.
        mTask?.cancel()
        uploadListener?.onUploadCancel2(folderItem)
        mLog.d(TAG, "< cancel()")
    }

    override fun onStatusChanged(transferStatus: TransferStatus) {
        val currentBytes = transferStatus.bytesTransferred
        val totalBytes = transferStatus.totalBytes
        mLog.d(TAG, "> onProgressChange(currentBytes=$currentBytes, totalBytes=$totalBytes")
        // A negative total is treated as an I/O failure and sent through onError. A zero total is
        // ignored, and only a positive total is passed on as progress.
        if (totalBytes < 0) {
            val e = DvtException()
            e.code = "err_io"
            onError(e)
        } else if (totalBytes > 0) {
            uploadListener?.onUploadProgressChange2(
                folderItem,
                currentBytes,
                totalBytes
            )
        }
        mLog.d(TAG, "< onProgressChange()")
    }

    override fun onChunkReady(chunkRef: TransportCallback.ChunkRef?) {
        mLog.d(TAG, "onChunkStep($chunkRef)")

        val uploadListener = uploadListener

        uploadListener?.let { listener ->
            val transferStatus = uploadStatus
            val manager = listener.uploadManager
            // A null chunk reference skips saving, but the manager still processes its queue
            // below.
            if (chunkRef != null) {
                manager.log.d(
                    UploadManagerImpl.LOG_TAG,
                    "onUploadChunkStep, chunkOptimizationEnabled = ${manager.chunkOptimizationEnabled}, uploadStatus = $transferStatus"
                )
                if (manager.chunkOptimizationEnabled && transferStatus != null) {
                    // A failed write is only logged, and the upload goes on without this chunk
                    // being recorded.
                    try {
                        transferStatus.mobileUploadCounter = manager.mobileUploadSize
                        manager.queueProgressStorage.storeChunk(transferStatus, chunkRef)
                    } catch (e: IOException) {
                        manager.log.e(
                            UploadManagerImpl.LOG_TAG,
                            "onUploadChunkStep: Could not persist transferStatus and chunkref",
                            e
                        )
                    }
                }
            }
            // Runs after every chunk event whenever a listener exists, whether or not the chunk
            // was stored.
            listener.uploadManager.processActionQueue()
        }


    }

    companion object {
        const val TAG = "UploadChunkModel"
    }

    override fun onProgress(bytes: Int) {
        mLog.d(TAG, "onPartTransferred($bytes)")
        uploadListener?.let {
            // Locks the manager so that concurrent part reports cannot lose increments to
            // mobileUploadSize.
            synchronized(it.uploadManager) {
                // Only bytes sent while uploading over a non-WiFi connection count towards the
                // mobile limit.
                if (it.uploadManager.isUploading() && !it.uploadManager.reachability.matchesConnectionType("WiFi")) {
                    it.uploadManager.mobileUploadSize += bytes
                    it.uploadManager.log.d(
                        UploadManagerImpl.LOG_TAG,
                        "MobileUpload: partSizeBytes=%d, mobileUploadCounter=%d, mobile upload limit=%d",
                        bytes,
                        it.uploadManager.mobileUploadSize,
                        (it.uploadManager.dvtConfigurable as DvtConfigurableImpl).apiConfigManager.configHolder.upload
                            .confirmAfterMobileUploadSizeKb * 1024L
                    )
                    // The limit is set in kilobytes; for example, 2048 KB gives 2,097,152 bytes.
                    // The counter only grows here, so once the limit is reached,
                    // handleMobileUploadLimit(false) runs for this part and for every later
                    // counted part.
                    if (it.uploadManager.mobileUploadSize >= (it.uploadManager.dvtConfigurable as DvtConfigurableImpl).apiConfigManager.configHolder.upload
                            .confirmAfterMobileUploadSizeKb * 1024L
                    ) {
                        it.uploadManager.log.d(UploadManagerImpl.LOG_TAG, "MobileUpload: Limit Reached!")
                        it.uploadManager.handleMobileUploadLimit(false)
                    }
                }
            }
        }
    }

    override fun onSuccess(result: UploadTaskResult) {
        mLog.d(TAG, "onSuccess($result)")

        // Only a ChunksUploaded result needs finalizing. It is handed to the batch creator, if
        // there is one, before the listener hears of the success.
        if (result is UploadTaskResult.ChunksUploaded){
            batchFileCreatorHandler?.enqueueForFinalization(
                fileRequestItem = result.fileRequestItem,
                folderItem = folderItem)
            mLog.d(TAG, "File enqueued for batch processing")
        }

        uploadListener?.onUploadSuccess2(folderItem)

    }

    override fun onError(e: Exception): Boolean {
        mLog.e(TAG, "Upload fail: onError($e)")
        // Returns the listener's answer, or false without a listener; UploadFileTask keeps a false
        // answer as the task's error.
        return uploadListener?.onUploadError2(folderItem, e) ?: false
    }

}
