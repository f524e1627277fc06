/*
 * Runs one item's upload on a background task with up to maxRetries attempts. The first attempt
 * calls uploadWithResume and later ones call uploadChunked, both on a remote file manager built
 * for this task. A DvtException is handled by its code through the error handler's transport:
 * clear progress, pause on quota, or cancel the queue. The task then stops, reports through the
 * callback or retries, and a paused queue counts as a reason to retry rather than report. upload()
 * starts a BackgroundTask only when none exists, and cancelUpload() stops the remote manager and
 * clears the task.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.bridato.syncdrive.android.network.repo.FileContentInfo
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.AbstractUploadCallback
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult
import java.util.Collections

open class UploadFileTask(
    remoteFileManagerFactory: DvtRemoteFileManagerImpl.Factory,
    log: Log,
    val contextProvider: CoroutineContextProvider,
    manager: UploadManager,
    val dvtConfigurable: DvtConfigurable,
    val errorHandler: UploadErrorHandler
) : FileTask<UploadTaskResult>(log) {

    val remoteFileManager: DvtRemoteFileManagerImpl
    // What the task uploads, set by the upload manager before upload().
    var contentInfo: FileContentInfo? = null
    /**
     * Wall-clock time of the most recent pauseUpload() call.
     */
    var pauseStartMillis: Long = 0
    /**
     * Subtracted from the elapsed time in elapsedSeconds.
     */
    var totalPausedMillis: Long = 0
    // Size of the item being uploaded, set by the upload queue before upload().
    var fileSize: Long = 0

    /** Bytes the current transfer has sent so far. */
    val transferredBytes: Long
        get() = transferStatus?.bytesTransferred ?: 0L
    /**
     * The manager must also implement PauseableTransport, or construction throws
     * ClassCastException; any non-zero pause reason counts as paused.
     */
    val transport: PauseableTransport = manager as PauseableTransport

    // maximum number of upload attempts
    val maxRetries = 3

    init {
        // The factory receives this task, so the remote manager is tied to this instance.
        remoteFileManager = remoteFileManagerFactory.create(this)
    }

    /**
     * Seconds spent uploading, not counting paused time; never negative.
     */
    val elapsedSeconds: Long
        get() {
            // Example: started 10,000 ms ago with 4,000 ms paused gives 6 s. Integer division
            // drops partial seconds, and a zero or negative result yields 0.
            val seconds = (System.currentTimeMillis() - startTimeMillis - totalPausedMillis) / 1000L
            return if (0L >= seconds) 0L else seconds
        }

    fun pauseUpload() {
        log.d(TAG, "pause()")

        // Pauses the remote manager and records when the pause began, under the same lock that
        // upload and cancelUpload use.
        synchronized(lock) {
            remoteFileManager.pause()
            pauseStartMillis = System.currentTimeMillis()
        }
    }

    private inner class BackgroundTask(
        private val status: UploadTransferStatus,
        private val query: ItemRepositoryQuery?,
        private val item: FolderItem
    ) : Task(contextProvider) {

        /**
         * Read fresh on each use, so later checks can see a pause that arrived while the task was
         * sleeping.
         */
        private val isUploadQueueOrRemoteFileManagerPaused: Boolean
            get() {
                val upmAndQmPaused = (remoteFileManager.isPaused || transport.getPauseReason() != 0)
                log.d(TASK_TAG, "isUploadQueueOrRemoteFileManagerPaused=%b", upmAndQmPaused)
                return upmAndQmPaused
            }

        override fun doInBackground2(): UploadTaskResult? {
            onPreExecute2()
            log.d(TASK_TAG, "> doInBackground[0x%h]()", this)
            // Makes the given status the task's transferStatus, which transferredBytes and both
            // upload calls read.
            transferStatus = status
            var result: UploadTaskResult? = null
            // Starting at 3, the pre-decrement in the loop condition allows three attempts: 3→2,
            // 2→1, then 1→0 ends the loop.
            var retriesLeft = maxRetries
            var isFirstUpload = true
            do {
                if (remoteFileManager.isPaused) {
                    log.d(TASK_TAG, "waiting...")
                    try {
                        // Unless a resume has already cleared the pause, blocks until something
                        // notifies this BackgroundTask instance. An interrupt leaves the retry loop.
                        synchronized(this) { if (remoteFileManager.isPaused) (this as Object).wait() }
                    } catch (e: InterruptedException) {
                        log.d(TASK_TAG, "...interrupted")
                        // An interrupt leaves the loop with retriesLeft still positive, so the
                        // task ends with no result and no error.
                        break
                    }
                    log.d(TASK_TAG, "...resumed")
                }
                // Only a DvtException reaches the handling below. A success or any other exception
                // jumps to the loop condition, where a null result uses up a retry.
                val dvtException: DvtException = try {
                    result = if (isFirstUpload) {
                        isFirstUpload = false
                        // query must be non-null for the first attempt; later attempts continue
                        // chunked without it.
                        remoteFileManager.uploadWithResume(query!!, item, transferStatus)
                    } else {
                        remoteFileManager.uploadChunked(item, transferStatus)
                    }
                    continue
                } catch (e: DvtException) {
                    e
                } catch (e: Exception) {
                    log.e(TASK_TAG, "Exception at", e)
                    continue
                }

                log.w(TASK_TAG, "ModelException: %s", dvtException.code)

                // error handling for the failed item
                val items: List<FolderItem> = Collections.singletonList(item)
                // The error handler only supplies a transport, a log and a configuration, and the
                // handling is done here. For the three handled codes, the transport must be an
                // UploadManager.
                val handlerTransport = errorHandler.transport
                val handlerLog = errorHandler.log
                when (dvtException.code) {
                    "err_clear_progress_db" -> for (folderItem in items) {
                        val checksum = folderItem.checksum
                        handlerLog.d(UploadErrorHandler.TAG, "Clearing progress db for checksum : %s", checksum)
                        (handlerTransport as UploadManager).clearProgress(checksum)
                    }
                    "err_user_quota_exceeded" -> {
                        handlerLog.d(UploadErrorHandler.TAG, "Quota exceeded while uploading")
                        (handlerTransport as UploadManager).pauseUpload()
                    }
                    "err_cancel_queue" -> {
                        handlerLog.d(UploadErrorHandler.TAG, "Got ERR_CANCEL_QUEUE, Cancelling upload queue...")
                        (errorHandler.dvtConfigurable as DvtConfigurableImpl).syncState.setCancelledByUser(true)
                        (handlerTransport as UploadManager).cancelAll()
                    }
                    else -> handlerLog.d(
                        UploadErrorHandler.TAG,
                        "handle called with ${dvtException.message}, skip exception handling"
                    )
                }

                // A cancelled queue ends the task silently with no error, after cancelAll has run
                // above.
                if ("err_cancel_queue" == dvtException.code) {
                    log.d(TASK_TAG, "< doInBackground(): Got ERR_CANCEL_QUEUE, nulling exception")
                    error = null
                    return null
                }
                // an item that exceeded the quota is skipped without reporting a failure
                if ("err_user_quota_exceeded" == dvtException.code) {
                    log.d(TASK_TAG, "Quota exceeded while uploading ")
                    return null
                }
                // Cancellation also ends the task without keeping the error.
                if (isCancelled2()) {
                    log.d(TASK_TAG, "< doInBackground(): null, dvtException = null, cancelled")
                    error = null
                    return null
                }
                // This exact message, compared ignoring case, is reported as err_sdcard_unmounted
                // with the original as its cause; any other exception is reported unchanged.
                val reportedException = if ("Abnormal situation Code err_io/ null".equals(dvtException.message, ignoreCase = true)) {
                    log.d(TASK_TAG, "< doInBackground(): null, dvtException = SncException.ERR_SDCARD_UNMOUNTED")
                    DvtException("err_sdcard_unmounted", dvtException.message, dvtException)
                } else {
                    dvtException
                }
                // If the queue or the remote manager is paused, nothing is reported and the loop
                // goes on to retry.
                if (!isUploadQueueOrRemoteFileManagerPaused) {
                    if ("err_io" == reportedException.code) {
                        // give the queue a few seconds to get paused before reporting the error
                        var second = 0
                        // Polls once per second for at most ten seconds; an interrupt stops the
                        // wait early.
                        while (10L > second) {
                            try {
                                second++
                                log.d(TASK_TAG, "Waiting for pause sec %d of %d", second, 10L)
                                Thread.sleep(1000L)
                                if (isUploadQueueOrRemoteFileManagerPaused) {
                                    log.d(TASK_TAG, "Got paused at sec %d of %d", second, 10L)
                                    break
                                }
                            } catch (e: InterruptedException) {
                                log.e(TASK_TAG, "ERROR in doInBackground()", e)
                                break
                            }
                        }
                    }
                    if (!isUploadQueueOrRemoteFileManagerPaused) {
                        val guiCallback = callback
                        // A callback answering false keeps the exception as the task error. With
                        // no callback, or one answering true, the task ends without an error,
                        // unless a pause arrived meanwhile, in which case it retries.
                        if (guiCallback != null && !guiCallback.onError(reportedException)) {
                            log.e(TASK_TAG, "< doInBackground(): null, dvtException", reportedException)
                            error = reportedException
                            return null
                        }
                        if (!isUploadQueueOrRemoteFileManagerPaused) {
                            log.d(TASK_TAG, "< doInBackground(): null, dvtException = null")
                            error = null
                            return null
                        }
                    }
                }
            } while (result == null && !isCancelled2() && --retriesLeft > 0)
            log.d(TASK_TAG, "retries left: %d", retriesLeft)
            // The manager is told of success only when some attempt returned a result.
            if (result != null) {
                (transport as UploadManager).onUploadSucceeded()
            }
            error = null
            // Reached only when all three attempts failed; leaving by interrupt or cancellation
            // keeps retriesLeft positive.
            if (retriesLeft <= 0 && result == null) {
                val dvtException = DvtException()
                dvtException.code = "err_retries_exceeded"
                error = dvtException
                (transport as UploadManager).setErrorCode(311)
                (transport as UploadManager).onRetriesExceeded()
            }
            // The result is logged only when debug is enabled in the API configuration.
            if ((dvtConfigurable as DvtConfigurableImpl).apiConfigManager.isDebugEnabled()) {
                log.d(TASK_TAG, "result: %s", result)
            }

            return result
        }
    }

    fun upload(
        item: FolderItem,
        itemRepositoryQuery: ItemRepositoryQuery?,
        callback: AbstractUploadCallback<UploadTaskResult>?,
        status: UploadTransferStatus
    ) {
        log.d(TAG, "> upload()")

        synchronized(lock) {
            this.callback = callback
            // callback is replaced even when a task exists, so a repeated call sends the running
            // upload's later errors to the new callback without starting another task.
            if (task == null) {
                val backgroundTask = BackgroundTask(status, itemRepositoryQuery, item)
                task = backgroundTask
                backgroundTask.execute()

            } else {
                log.e(TAG, "\tuploadTask != null")
            }
        }
        log.d(TAG, "< upload()")
    }

    /**
     * Cancel upload process.
     */
    fun cancelUpload() {
        log.d(TAG, "cancel()")
        synchronized(lock) {
            remoteFileManager.cancelUpload()

            // Clearing task lets the next upload() start a fresh BackgroundTask.
            if (task != null) {
                task!!.cancel()
                task = null
            }
        }
    }

    companion object {
        private const val TAG = "UploadFileTask"
        private const val TASK_TAG = "transport.UploadFileTask.BackgroundTask"
    }
}
