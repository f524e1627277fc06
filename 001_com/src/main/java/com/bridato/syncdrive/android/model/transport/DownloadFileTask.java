/*
 * Runs a single file download on a background task and retries it through pauses and transient
 * failures. download2 creates one task at a time under the shared lock; the task's doInBackground
 * loops on downloadController.download, and each failure goes through handleException2, which
 * counts consecutive attempts, sets the error code and may block in waitIfPaused2 while the
 * controller or queue is paused. pause2, resume2 and cancelDownload act on the same controller
 * from other threads, and pause2 and resume2 also keep a running total of paused time. The outcome
 * reaches the callback in onPostExecute, with the stored error taking precedence over a non-null
 * path.
 */
package com.bridato.syncdrive.android.model.transport;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.io.File;

import javax.inject.Inject;

import org.apache.http.HttpException;

public class DownloadFileTask extends FileTask<Path> {

    public final FileDownloadController downloadController;

    public final DownloadQueue downloadQueue;

    /**
     * Stored by setOffset and returned by getOffset; nothing else in this class reads it.
     */
    public long offset;

    /**
     * Epoch millis of the latest pause2; 0 means no pause is open, which resume2 checks before
     * adding time.
     */
    public long pausedAt;

    public final LooperUtils looperUtils;

    public final com.minonia.mockable.java.lang.ThreadUtils threadUtils;

    @Inject
    public DownloadFileTask(FileDownloadController controller, Log l, LooperUtils currLooperUtils,
            com.minonia.mockable.java.lang.ThreadUtils currThreadUtils, DownloadQueue queue) {
        super(l);
        looperUtils = currLooperUtils;
        threadUtils = currThreadUtils;
        downloadController = controller;
        downloadQueue = queue;
        // Every construction enables the controller it is given, so a controller shared between
        // tasks is enabled again whenever a new task is built.
        downloadController.setEnabled(true);
    }

    public void cancelDownload() {
        log.debug("transport.DownloadFileTask", "cancel()", new Object[0]);
        // Shares the lock with download2; any running task is cancelled without interrupting its
        // thread (false), and the controller is cancelled even when no task exists.
        synchronized (lock) {
            if (asyncTask != null) {
                asyncTask.cancel(false);
            }
            downloadController.cancel();
        }
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long getOffset() {
        return offset;
    }

    /**
     * Returns whole seconds spent paused, taken from totalPausedMillis; a pause still open, not
     * yet closed by resume2, is not counted.
     */
    public long getElapsedSeconds() {
        return totalPausedMillis / 1000;
    }

    /**
     * Wall time since onPreExecute minus closed pauses, in whole seconds, floored at zero: start
     * 1_000, now 66_000 and 5_000 paused give (66_000 - 1_000 - 5_000) / 1000 = 60. A pause still
     * open counts as active time.
     */
    public long getActiveDuration() {
        long currentTime = getCurrentTime();
        long totalSecs = (currentTime - startTime - totalPausedMillis) / 1000;

        long result = 0 < totalSecs ? totalSecs : 0L;
        return result;
    }

    public boolean isPaused() {
        return downloadController.isPaused();
    }

    public void pause2() {
        log.debug("transport.DownloadFileTask", "pause()", new Object[0]);
        synchronized (DownloadFileTask.this.lock) {
            downloadController.pause();
            // Calling pause2 again before resume2 moves pausedAt forward, so only the time from
            // the latest pause2 is added later.
            pausedAt = getCurrentTime();
        }
    }

    public void resume2() {
        log.debug("transport.DownloadFileTask", "resume()", new Object[0]);
        synchronized (DownloadFileTask.this.lock) {
            // Zero means pause2 has not run since the last resume, so no pause time is added.
            if (0 < pausedAt) {
                // For example, paused at 10_000 and resumed at 13_500 adds 3_500 ms to the total.
                long pauseDuration = getCurrentTime() - pausedAt;
                totalPausedMillis += pauseDuration;
                pausedAt = 0;
            }

            downloadController.resume();
        }
    }

    @NonNull
    public FileTask<Path>.Task createTask(final ItemQueryDto itemQueryDto, final Callback<Path> callback,
                                  final RemoteFileManager.Status taskStatus) {
        return new Task(log, looperUtils) {

            // Error code used when building lastError; it starts empty and is set by
            // handleException2 or by the non-retryable codes below.
            public String mCode = "";

            @Override
            public Path doInBackground(Void... params) {
                // Stores the given status on the outer task; this field is what download receives,
                // and onStatusChanged may overwrite it later.
                DownloadFileTask.this.status = taskStatus;

                log.debug("transport.DownloadFileTask.mAsyncTask", "> doInBackground()", new Object[0]);

                // One-slot array passed to download; if the loop ends without returning a path,
                // any existing file in the slot is deleted below as a partial download.
                File[] fileContainer = new File[] {
                        null
                };
                // exceptionHandled true means try again; the loop also stops as soon as
                // waitIfPaused2 reports cancellation.
                boolean exceptionHandled = true;
                while (exceptionHandled && waitIfPaused2()) {
                    try {
                        Path file =
                                downloadController.download(false, DownloadFileTask.this.status, itemQueryDto,
                                        callback, fileContainer);
                        log.debug("transport.DownloadFileTask.mAsyncTask", "< doInBackground(): %s", file);

                        return file;
                    } catch (HttpException e) {
                        log.debug("transport.DownloadFileTask.mAsyncTask", "HttpException", new Object[0]);

                        // handleException2 may block while paused and sets mCode to err_httpcode;
                        // lastError is recorded only for a real failure, not when the task was
                        // cancelled.
                        exceptionHandled = handleException2(e);

                        if (!exceptionHandled && !isCancelled()) {
                            lastError = new ModelException(mCode, e.getMessage(), e);
                        }
                    } catch (ModelException e) {
                        log.debug("transport.DownloadFileTask.mAsyncTask", "ModelException code: %s", e.errorCode);

                        final boolean isErrorNoSpaceOnDevice =
                                "err_no_space_on_device".equals(e.errorCode);
                        final boolean isErrorFileNotFound =
                                "err_file_not_found_transcoded".equals(e.errorCode);
                        final boolean isErrorBridaToShareNotFound = "err_share_not_found".equals(e.errorCode);

                        // These three codes, or a queue or controller that is already paused, skip
                        // the wait; otherwise the loop sleeps one second per poll for up to 10
                        // polls, stopping early on cancel, on pause or on interrupt, which is
                        // logged and not re-raised.
                        if (!isErrorNoSpaceOnDevice && !isErrorFileNotFound && !isErrorBridaToShareNotFound && !isQueueOrControllerPaused()) {
                            int attempt = 0;
                            // wait up to 10 seconds for a pause before handling the error
                            while (10L > attempt) {
                                try {
                                    if (isCancelled()) {
                                        log.debug("transport.DownloadFileTask.mAsyncTask",
                                                "Waiting for pause: Canceled, ignoring", new Object[0]);
                                        break;
                                    }
                                    log.debug("transport.DownloadFileTask.mAsyncTask",
                                            "Waiting for pause sec %d of %d", ++attempt,
                                            10L);
                                    threadUtils.sleep(1000L);
                                    if (isQueueOrControllerPaused()) {
                                        log.debug("transport.DownloadFileTask.mAsyncTask",
                                                "Got paused at sec %d of %d", attempt,
                                                10L);
                                        break;
                                    }
                                } catch (InterruptedException ie) {
                                    log.error("transport.DownloadFileTask.mAsyncTask",
                                            "Exception in doInBackground()", ie, new Object[0]);
                                    break;
                                }
                            }
                        }

                        // Setting exceptionHandled to false and continuing ends the loop without
                        // recording lastError, so no error is stored for a cancelled task.
                        if (isCancelled()) {
                            log.debug("transport.DownloadFileTask.mAsyncTask",
                                    "ModelException handling: Canceled, ignoring", new Object[0]);
                            exceptionHandled = false;
                            continue;
                        }

                        // Unsupported-file, no-space and share-not-found errors end the download
                        // at once with their own code; err_file_not_found_transcoded still goes
                        // through handleException2, which refuses to retry it.
                        if (e.errorCode.equals("err_file_not_supported_by_android")
                                || isErrorNoSpaceOnDevice || isErrorBridaToShareNotFound) {
                            mCode = e.errorCode;
                            exceptionHandled = false;
                        } else {
                            exceptionHandled = handleException2(e);
                        }

                        if (!exceptionHandled) {
                            log.warn("transport.DownloadFileTask.mAsyncTask", "mCode = %s", mCode);
                            lastError = new ModelException(mCode, e.getMessage(), e);
                        }
                    }
                }

                // Reached only when the loop exits without a path, that is on final failure or
                // cancellation.
                if (null != fileContainer[0] && fileContainer[0].exists()) {
                    log.debug("transport.DownloadFileTask.mAsyncTask", "delete the partially downloaded file", new Object[0]);
                    fileContainer[0].delete();
                }

                log.debug("transport.DownloadFileTask.mAsyncTask",
                        "< doInBackground(): null, showing UI exception", new Object[0]);
                return null;
            }

            @Override
            public void onCancelled() {
                // Cancels the controller under the lock, then the base onCancelled clears
                // asyncTask and callback through release2.
                log.debug("transport.DownloadFileTask.mAsyncTask", "onCancelled()", new Object[0]);
                synchronized (lock) {
                    downloadController.cancel();
                }
                super.onCancelled();
            }

            public final boolean isQueueOrControllerPaused() {
                // Any non-zero pause reason from the queue counts as paused, as does a paused
                // controller.
                final boolean result = downloadController.isPaused() || downloadQueue.getPauseReason() != 0;
                log.debug("transport.DownloadFileTask.mAsyncTask",
                        "isDownloadQueueOrFileDownloadControllerPaused=%b", result);
                return result;
            }

            // Returns true to keep going: at once when neither cancelled nor paused, or after
            // waitWhilePaused returns if the task was not cancelled meanwhile; resetting the
            // attempt count there keeps failures from before the pause off the retry limit.
            public final boolean waitIfPaused2() {
                boolean result = true;
                if (isCancelled()) {
                    log.debug("transport.DownloadFileTask.mAsyncTask", "waitIfPaused: Canceled, ignoring", new Object[0]);
                    result = false;
                } else if (isQueueOrControllerPaused()) {
                    log.debug("transport.DownloadFileTask.mAsyncTask", "waitIfPaused(), waiting...", new Object[0]);
                    downloadController.waitWhilePaused();
                    downloadController.setAttemptCount(0);
                    result = !isCancelled();
                }

                log.debug("transport.DownloadFileTask.mAsyncTask", "waitIfPaused(): %b", result);
                return result;
            }

            @Override
            public void onPostExecute(Path result) {
                try {
                    downloadController.setAttemptCount(0);

                    if (null != lastError) {
                        log.debug("transport.DownloadFileTask.mAsyncTask", "onPostExecute(): error", new Object[0]);
                        callback.onError(lastError);
                    } else if (null != result) {
                        log.debug("transport.DownloadFileTask.mAsyncTask", "onPostExecute(): success", new Object[0]);
                        callback.onSuccess(result);
                    }
                } finally {
                    release2();
                }
            }

            // Returns true to retry. A paused queue or controller resets the consecutive-attempt
            // count to 0, otherwise it rises by one, so if getMaxAttempts returned 3 the third
            // failure in a row without a pause stops before any other check. ERROR_LCL_FM_001 with
            // the unmount message, compared ignoring case, becomes err_sdcard_unmounted and stops;
            // err_file_not_found_transcoded stops; every other case retries only if waitIfPaused2,
            // which may block, returns true.
            public boolean handleException2(Exception e) {
                log.debug("transport.DownloadFileTask.mAsyncTask", "handleException(%s)", e.getMessage());

                boolean isQueueOrControllerPaused = isQueueOrControllerPaused();
                downloadController.setAttemptCount(isQueueOrControllerPaused ? 0 : downloadController.getAttemptCount() + 1);
                boolean isRetry = true;
                boolean isModelException = e instanceof ModelException;
                if (isModelException) {
                    mCode = ((ModelException) e).errorCode;
                } else {
                    mCode = "err_httpcode";
                }

                if (downloadController.getAttemptCount() >= downloadController.getMaxAttempts()) {
                    isRetry = false;
                    log.debug("transport.DownloadFileTask.mAsyncTask", "\ttoo many consecutive attempts failed", new Object[0]);
                } else if (isModelException && "ERROR_LCL_FM_001".equals(((ModelException) e).errorCode)) {
                    if ("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process..."
                            .equalsIgnoreCase(e.getMessage())) {
                        isRetry = false;
                        mCode = "err_sdcard_unmounted";
                        log.warn("transport.DownloadFileTask.mAsyncTask", "\tfalse");
                    } else if (!waitIfPaused2()) {
                        isRetry = false;
                    }
                } else if (isModelException
                        && ((ModelException) e).errorCode.equals("err_file_not_found_transcoded")) {
                    isRetry = false;
                    log.warn("transport.DownloadFileTask.mAsyncTask", "\tfalse (not found)");
                } else if (!waitIfPaused2()) {
                    isRetry = false;
                }

                return isRetry;
            }
        };
    }

    public void download2(final ItemQueryDto itemQueryDto, final Callback<Path> callback,
                           final RemoteFileManager.Status status) {
        log.debug("transport.DownloadFileTask", "> download()", new Object[0]);

        this.callback = callback;
        // A task starts only when asyncTask is null; release2 clears it when a task finishes or is
        // cancelled, so a call made while one is still running only logs a warning.
        synchronized (lock) {
            if (null == asyncTask) {
                asyncTask = createTask(itemQueryDto, callback, status);
                asyncTask.execute(new Void[0]);
            } else {
                log.warn("transport.DownloadFileTask", "\tmAsyncTask != null");
            }
        }

        log.debug("transport.DownloadFileTask", "< download()", new Object[0]);
    }

    public void setOffset(long mCommitId) {
        offset = mCommitId;
    }
}
