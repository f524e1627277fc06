/*
 * Runs one upload on a background Task and lets other threads pause, resume or cancel it.
 * startUpload builds the task under lock. The worker waits while the remote file manager is
 * paused, sends the first request with upload and later passes with continueUpload, and stops on a
 * result, a cancel or after maxRetries passes. resumeUpload wakes the worker through the task's
 * monitor and adds the pause to totalPausedMillis, which getElapsedTime subtracts. Errors are
 * routed by code to the queue, sync state or callback, and the outcome is left in lastError.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImplFactory;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.List;

/**
 * Uploads a file to the server on a background task.
 */

public class UploadFileTask extends FileTask<List<FileNode>> {

    /**
     * Built in the constructor with this task passed to the factory; pause, resume and cancel go
     * through it, and its paused flag gates the worker.
     */
    public RemoteFileManager remoteFileManager;
    public final ApiConfigManager apiConfigManager;
    public final UploadQueue uploadQueue;
    public final SyncState syncState;
    /**
     * Start of the current pause in milliseconds; 0 means no pause is being timed.
     */
    public long pauseStartTime;
    /**
     * Number of passes the worker loop may make, counting the first; 1 or less still allows one
     * pass.
     */
    public final int maxRetries;
    public long lastProgressTime;


    public final LooperUtils looperUtils;

    public UploadFileTask(RemoteFileManagerImplFactory remoteFileManagerFactory, Log log, LooperUtils looperUtils,
                          ApiConfigManager apiConfigManager, UploadQueue uploadQueue, SyncState syncState,
                          int maxRetries) {
        super(log);
        this.looperUtils = looperUtils;
        this.apiConfigManager = apiConfigManager;
        this.remoteFileManager = remoteFileManagerFactory.create(this, true);
        this.uploadQueue = uploadQueue;
        this.syncState = syncState;
        this.maxRetries = maxRetries;
    }

    public boolean isRemotePaused() {
        return this.remoteFileManager.isPaused();
    }

    public void pauseUpload() {
        log.debug("UploadFileTask", "pause()");
        synchronized (lock) {
            this.remoteFileManager.pause();
            // Each call restarts the timer; resumeUpload turns the interval into paused time.
            pauseStartTime = System.currentTimeMillis();
        }
    }

    public void resumeUpload() {
        log.debug("UploadFileTask", "resume()");
        synchronized (lock) {
            remoteFileManager.resume();
            // The positive check and the reset make a second resume add nothing. Example: paused
            // at 10000 and resumed at 13500 adds 3500 ms.
            if (0L < pauseStartTime) {
                totalPausedMillis += (System.currentTimeMillis() - pauseStartTime);
                pauseStartTime = 0L;
            }
            // The worker waits on this task object. It is notified after the remote file manager
            // resumes, so the woken worker finds it no longer paused.
            if (asyncTask != null) {
                log.debug("UploadFileTask", "\tnotify...");
                synchronized (asyncTask) {
                    asyncTask.notify();
                }
                log.debug("UploadFileTask", "\t...notified");
            } else {
                log.warn("UploadFileTask", "mAsyncTask == null");
            }
        }
    }

    /**
     * Starts the upload on a background task unless one is already running.
     *
     * @param request    repository query for the upload
     * @param remotePath remote path
     * @param count      count set on the file request item
     * @param callback   callback notified of errors
     * @param uploadStatus upload status
     * @param parentId   parent folder id, if any
     * @param checksum   checksum of the file
     */
    public void startUpload(ItemRepositoryQuery request, String remotePath,
                            int count, Callback<List<FileNode>> callback, RemoteFileManager.Status uploadStatus,
                            String parentId,String checksum) {
        log.debug("UploadFileTask", "> upload()");
        synchronized (lock) {
            this.callback = callback;
            // A task is built only when none exists. Otherwise only the callback changes.
            // cancelUpload clears asyncTask so a later call can start again.
            if (asyncTask == null) {
                asyncTask = new Task(log, looperUtils) {
                    // Handle to the outer object, since this inside the worker is the Task itself.
                    private final UploadFileTask uploadTask = UploadFileTask.this;

                    @Override
                    public List<FileNode> doInBackground(Void... ignored) {
                        return uploadInBackground();
                    }

                    public List<FileNode> uploadInBackground() {
                        log.debug("transport.UploadFileTask.mAsyncTask", "> doInBackground[0x%h]()", this);
                        FileRequestItem fileRequestItem = new FileRequestItem();
                        fileRequestItem.setPath(remotePath);
                        fileRequestItem.setCount(count);
                        uploadTask.status = uploadStatus;
                        int retryCount = uploadTask.maxRetries;
                        List<FileNode> result = null;
                        // True only for the first pass, which calls upload with the full request;
                        // later passes call continueUpload.
                        boolean retryParentCheck = true;

                        do {
                            if (uploadTask.remoteFileManager.isPaused()) {
                                log.debug("transport.UploadFileTask.mAsyncTask", "waiting...");
                                try {
                                    synchronized (this) {
                                        // Paused is checked again under the monitor that
                                        // resumeUpload needs for notify. A resume between the two
                                        // checks is either seen here or notifies after wait
                                        // releases the monitor, so the wakeup is not lost.
                                        if (uploadTask.remoteFileManager.isPaused()) {
                                            this.wait();
                                        }
                                    }
                                } catch (InterruptedException ignored) {
                                    log.debug("transport.UploadFileTask.mAsyncTask", "...interrupted");
                                    // With result still null, the method falls through the loop
                                    // and returns null with no error.
                                    break;
                                }
                                log.debug("transport.UploadFileTask.mAsyncTask", "...resumed");
                            }
                            try {
                                if (retryParentCheck) {
                                    retryParentCheck = false;
                                    result = uploadTask.remoteFileManager.upload(request, fileRequestItem, uploadTask.status, parentId, checksum);
                                } else {
                                    result = uploadTask.remoteFileManager.continueUpload(uploadTask.status);
                                }
                            } catch (ModelException exception) {
                                log.error("transport.UploadFileTask.mAsyncTask", "ModelException: %s", exception.errorCode);
                                // Marks sync as cancelled and cancels every queued upload, then
                                // ends without reporting an error.
                                if ("err_cancel_queue".equals(exception.errorCode)) {
                                    log.debug("transport.UploadFileTask.mAsyncTask", "< doInBackground(): Got ERR_CANCEL_QUEUE, Cancelling upload queue...");
                                    lastError = null;
                                    uploadTask.syncState.setCancelled(true);
                                    uploadTask.uploadQueue.cancelAll();
                                    return null;
                                } else if("err_clear_progress_db".equals(exception.errorCode)){
                                    log.debug("transport.UploadFileTask.mAsyncTask", "Clearing progress db for checksum : %s",checksum);
                                    // After clearing stored progress for this checksum, handling
                                    // continues below instead of returning.
                                    uploadTask.uploadQueue.clearPersistedProgress(checksum);
                                }
                                else if("err_user_quota_exceeded".equals(exception.errorCode)) {
                                    log.debug("transport.UploadFileTask.mAsyncTask", "Quota exceeded while uploading ");
                                    uploadTask.uploadQueue.onQuotaExceeded();
                                    // Ends at once, leaving lastError unchanged and skipping the
                                    // callback.
                                    return null;
                                }

                                if (isCancelled()) {
                                    log.debug("transport.UploadFileTask.mAsyncTask", "< doInBackground(): null, mBackgroundException = null, cancelled");
                                    lastError = null;
                                    return null;
                                }
                                // This message, compared ignoring case, is rewrapped as
                                // err_sdcard_unmounted, keeping the message and the first
                                // exception as cause.
                                if ("Abnormal situation Code err_io/ null".equalsIgnoreCase(exception.getMessage())) {
                                    log.debug("transport.UploadFileTask.mAsyncTask", "< doInBackground(): null, mBackgroundException = ModelException.ERR_SDCARD_UNMOUNTED");
                                    exception = new ModelException("err_sdcard_unmounted", exception.getMessage(), exception);
                                }
                                // a paused upload is retried once it resumes
                                if (isUploadPaused()) {
                                    // In a do-while, continue jumps to the loop condition, so each
                                    // retry after a pause still uses up one of retryCount's
                                    // passes.
                                    continue;
                                }
                                // give the upload up to ten seconds to get paused before reporting the error
                                if("err_io".equals(exception.errorCode)) {
                                    // Sleeps at most ten one-second steps and stops early once a
                                    // pause shows; other codes skip this wait.
                                    for(int i=0; i<10;i++) {
                                        try {
                                            log.debug("transport.UploadFileTask.mAsyncTask", "Waiting for pause sec %d of %d", i+1, 10L);
                                            Thread.sleep(1000);
                                            if(isUploadPaused()) {
                                                log.debug("transport.UploadFileTask.mAsyncTask", "Got paused at sec %d of %d", i+1, 10L);
                                                break;
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            // The interrupt flag is set again so later blocking
                                            // calls see it. A cancelled task returns null;
                                            // otherwise the wait just ends.
                                            Thread.currentThread().interrupt();
                                            if (isCancelled()) {
                                                lastError = null;
                                                return null;
                                            }
                                            break;
                                        }
                                    }
                                }
                                if (isUploadPaused()) {
                                    continue;
                                }
                                // A false answer keeps the exception in lastError. A true answer
                                // ends with no error unless a pause arrived meanwhile.
                                if (!callback.onError(exception)) {
                                    log.debug("transport.UploadFileTask.mAsyncTask", "< doInBackground(): null, mBackgroundException = %s", exception);
                                    lastError = exception;
                                    return null;
                                }
                                if (isUploadPaused()) {
                                    continue;
                                }
                                log.debug("transport.UploadFileTask.mAsyncTask", "< doInBackground(): null, mBackgroundException = null");
                                lastError = null;
                                return null;
                            }
                        } while (result == null && !isCancelled() && --retryCount > 0);
                        
                        log.debug("transport.UploadFileTask.mAsyncTask", "retries left: %d", retryCount);
                        
                        if (result != null) {
                            // The queue is told only when a result was obtained.
                            uploadTask.uploadQueue.checkAfterCancelAllButtonAndFileTaskComplete();
                        }
                        lastError = null;
                        // The full result is logged only when debug is enabled in the API
                        // configuration.
                        if (uploadTask.apiConfigManager.isDebugEnabled()) {
                            log.debug("transport.UploadFileTask.mAsyncTask", "result: %s", result);
                        }
                        return result;
                    }

                    public final boolean isUploadPaused(){
                        boolean rfmPaused = uploadTask.remoteFileManager.isPaused();
                        // Also paused when the upload queue has any non-zero pause reason, even if
                        // the remote file manager runs.
                        boolean queueOrRfmPaused = rfmPaused || uploadTask.uploadQueue.getPauseReason() != 0;
                        log.debug("transport.UploadFileTask.mAsyncTask", "isUploadQueueOrRemoteFileManagerPaused=%b", queueOrRfmPaused);
                        return queueOrRfmPaused;
                    }
                };
                asyncTask.execute();
            } else {
                log.warn("UploadFileTask", "\tmUploadTask != null");
            }
        }
        log.debug("UploadFileTask", "< upload()");
    }

    public void cancelUpload() {
        log.debug("UploadFileTask", "cancel()");
        synchronized (lock) {
            remoteFileManager.cancel();
            if (asyncTask != null) {
                // The remote transfer is cancelled first, then the task. asyncTask is cleared so
                // startUpload can build a new one.
                asyncTask.cancel(true);
                asyncTask = null;
            }
        }
    }

    /**
     * Elapsed time of this upload, excluding the time spent paused.
     *
     * @return elapsed time in seconds since the upload started, or 0 if not positive
     */
    public long getElapsedTime() {
        // Example: 20000 ms since start with 3500 ms paused gives 16500 / 1000 = 16 seconds,
        // truncated.
        long elapsedTime = (System.currentTimeMillis() - startTime - totalPausedMillis) / 1000L;
        // floor.
        return 0L < elapsedTime ? elapsedTime : 0L;
    }

}
