/*
 * Runs one file download on a background coroutine for its enclosing DownloadFileTask, retrying
 * failed attempts and waiting out pauses. doInBackground2 calls the controller's download in a
 * loop. On an HttpException or DvtException it picks an error code into mCode and asks
 * handleException2 whether to go on. handleException2 counts failures in the local file manager's
 * mConsecutiveAttempts and blocks in waitIfPaused2 while the download is paused. When the loop
 * gives up, any partial file is deleted and null is returned; onPostExecute2 then reports the
 * error or result to the callback, resets the counter and releases the task. The local file
 * manager's monitor guards the counter and is the object that pause waits block on.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;

import java.io.File;

import retrofit2.HttpException;

class DownloadFileBackgroundTask extends FileTask<Path>.Task {
    /**
     * Handed to the outer task when the background work starts, then passed from there to every
     * download attempt.
     */
    public final DownloadTransferStatus transferStatus;
    /**
     * Passed unchanged to every download attempt.
     */
    public final ItemQueryDto itemQuery;
    /**
     * Passed to the controller during each attempt and later told of success or error in
     * onPostExecute2.
     */
    public final FileTask.Callback callback;
    public final DownloadFileTask outerTask;
    /**
     * Code carried by the DvtException reported when retries stop. It starts empty and is set from
     * the caught exception's code, to err_httpcode for HTTP failures, or to err_sdcard_unmounted
     * for an unmount.
     */
    public String mCode = "";

    public DownloadFileBackgroundTask(
            DownloadFileTask downloadFileTask,
            CoroutineContextProvider aContextProvider,
            DownloadTransferStatus transferStatus,
            ItemQueryDto itemQuery,
            FileTask.Callback callback) {
        // Qualified superclass constructor call: Task is an inner class of FileTask, so this binds
        // the given DownloadFileTask as the enclosing instance of the inherited Task.
        downloadFileTask.super(aContextProvider);
        this.outerTask = downloadFileTask;
        this.transferStatus = transferStatus;
        this.itemQuery = itemQuery;
        this.callback = callback;
    }

    @Override
    public final Path doInBackground2() {
        onPreExecute2();

        // Hand the transfer status to the outer task
        outerTask.transferStatus = transferStatus;

        LogImpl logImpl = (LogImpl) outerTask.log;
        logImpl.debug("transport.DownloadFileTask.backgroundTask", "> doInBackground()");
        boolean retry = true;
        // One-element array used as an out parameter: the controller can store the local file it
        // writes in slot 0, so a partial file can be deleted after the loop gives up.
        File[] dvFileInFS = new File[1];
        // Each pass first calls waitIfPaused2, which returns false once cancelled and otherwise
        // blocks while paused. The loop ends by returning a result, or when retry turns false.
        while (retry && waitIfPaused2()) {
            try {
                Path result = ((DvtFileDownloadControllerImpl) outerTask.controller)
                        .download(outerTask.transferStatus, itemQuery, callback, dvFileInFS);
                logImpl.debug("transport.DownloadFileTask.backgroundTask", "< doInBackground(): %s", result);
                return result;
            } catch (HttpException e) {
                logImpl.debug("transport.DownloadFileTask.backgroundTask", "HttpException");
                // handleException2 sets mCode to err_httpcode for a non-DvtException, so the error
                // built below carries that code.
                retry = handleException2(e);
                // A cancelled task records no error, so onPostExecute2 calls neither callback.
                if (!retry && !isCancelled2()) {
                    error = new DvtException(mCode, e.getMessage(), e);
                }
            } catch (DvtException e) {
                logImpl.debug("transport.DownloadFileTask.backgroundTask", "DvtException code: %s", e.code);
                final boolean noSpace = "err_no_space_on_device".equals(e.code);
                final boolean errFileNotFoundTranscoded = "err_file_not_found_transcoded".equals(e.code);
                final boolean errShareNotFound = "err_share_not_found".equals(e.code);
                final boolean err403 = String.valueOf(403).equals(e.code);
                final boolean errNoAllFilesAccess = "no_all_files_access".equals(e.code);
                // Codes that end the download outright skip the wait, and so does an already
                // paused download. err_file_not_found_transcoded is in this list but not in the
                // stop list below, so it reaches handleException2, which stops on it.
                if (!("err_file_not_supported_by_android".equals(e.code) || noSpace || errFileNotFoundTranscoded || errShareNotFound || err403 || errNoAllFilesAccess) && !isDownloadPaused()) {
                    // Give the download a few seconds to get paused before deciding how to go on
                    for (int i = 0; i < 10; i++) {
                        try {
                            if (isCancelled2()) {
                                logImpl.debug("transport.DownloadFileTask.backgroundTask", "Waiting for pause: Canceled, ignoring");
                                break;
                            }
                            logImpl.debug("transport.DownloadFileTask.backgroundTask", "Waiting for pause sec %d of %d", i + 1, 10L);
                            // Polls once per second for up to 10 seconds. If a pause arrives,
                            // handleException2 resets the attempt count to 0 instead of counting
                            // this failure, then blocks until resume.
                            Thread.sleep(1000L);
                            if (isDownloadPaused()) {
                                logImpl.debug("transport.DownloadFileTask.backgroundTask", "Got paused at sec %d of %d", i + 1, 10L);
                                break;
                            }
                        } catch (InterruptedException ie) {
                            logImpl.error("transport.DownloadFileTask.backgroundTask", "Exception in doInBackground()", ie);
                            break;
                        }
                    }
                }

                // Cancellation wins over every error code: the loop ends with retry false and no
                // error set.
                if (isCancelled2()) {
                    logImpl.debug("transport.DownloadFileTask.backgroundTask", "DvtException handling: Canceled, ignoring");
                    retry = false;
                } else {
                    if (e.code.equals("err_file_not_supported_by_android") ||
                            noSpace ||
                            errShareNotFound ||
                            err403 ||
                            errNoAllFilesAccess) {
                        //Does not retry the operation, just show error to the user
                        mCode = e.code;
                        retry = false;
                    } else {
                        // Other codes, including err_file_not_found_transcoded, go through the
                        // attempt counter and pause handling in handleException2.
                        retry = handleException2(e);
                    }
                    if (!retry) {
                        logImpl.warn("transport.DownloadFileTask.backgroundTask", "mCode = %s", mCode);
                        // mCode here is either the stop code set just above or the one chosen by
                        // handleException2.
                        error = new DvtException(mCode, e.getMessage(), e);
                    }
                }
            }
        }
        // Reached only when no attempt returned a result, that is after a stop, a cancellation or
        // a failed waitIfPaused2.
        File file = dvFileInFS[0];
        if (file != null && file.exists()) {
            logImpl.debug("transport.DownloadFileTask.backgroundTask", "delete the partially downloaded file");
            //delete partially downloaded
            dvFileInFS[0].delete();
        }

        logImpl.debug("transport.DownloadFileTask.backgroundTask", "< doInBackground(): null, showing UI exception");
        // onPostExecute2 reports the error if one was set; otherwise no callback runs.
        return null;
    }

    @Override
    public final void onCancel2() {
        LogImpl logImpl = (LogImpl) outerTask.log;
        logImpl.debug("transport.DownloadFileTask.backgroundTask", "onCancelled()");
        // Uses the same lock as DownloadFileTask.cancel, so the controller cancel does not
        // interleave with setting or cancelling the task there.
        synchronized(outerTask.lock) {
            ((DvtFileDownloadControllerImpl) outerTask.controller).cancelDownload();
        }
        super.onCancel2();
    }

    @Override
    public final void onPostExecute2(Path result) {
        try {
            LocalFileManagerImpl localFileManager = (LocalFileManagerImpl) ((DvtFileDownloadControllerImpl) outerTask.controller).localFileManager;
            synchronized (localFileManager) {
                // Resets the shared failure counter so the next download starts counting from
                // zero.
                localFileManager.mConsecutiveAttempts = 0;
            }

            LogImpl logImpl = (LogImpl) outerTask.log;
            DvtGuiCallback uiCallback = callback;

            // An error takes precedence over a result; when both are null, as after cancellation,
            // no callback is made.
            if (null != error) {
                logImpl.debug("transport.DownloadFileTask.backgroundTask", "onPostExecute(): error");
                uiCallback.onError(error);
            } else if (null != result) {
                logImpl.debug("transport.DownloadFileTask.backgroundTask", "onPostExecute(): success");
                uiCallback.onSuccess(result);
            }
        } finally {
            // release runs even if a callback throws.
            release();
        }
    }

    /**
     * Handles the exception and decides whether the download is retried.
     *
     * @param e the exception to be handled.
     *
     * @return <code>true</code> to retry the download, or <code>false</code> to stop.
     */
    public final boolean handleException2(Exception e) {
        LogImpl logImpl = (LogImpl) outerTask.log;
        logImpl.debug("transport.DownloadFileTask.backgroundTask", "handleException(%s)", e.getMessage());
        LocalFileManagerImpl localFileManager = (LocalFileManagerImpl) ((DvtFileDownloadControllerImpl) outerTask.controller).localFileManager;
        // increment no of attempts only when the download is not in paused state
        int consecutiveAttempts;
        // A paused download does not count as a failed attempt: the counter is set to 0 instead of
        // incremented.
        if (isDownloadPaused()) {
            consecutiveAttempts = 0;
        } else {
            synchronized (localFileManager) {
                consecutiveAttempts = localFileManager.mConsecutiveAttempts + 1;
            }
        }
        synchronized (localFileManager) {
            localFileManager.mConsecutiveAttempts = consecutiveAttempts;
        }
        boolean isDvtException = e instanceof DvtException;
        if (isDvtException) {
            mCode = ((DvtException) e).code;
        } else {
            mCode = "err_httpcode";
        }

        int attempts;
        synchronized (localFileManager) {
            attempts = localFileManager.mConsecutiveAttempts;
        }
        // Stops on the second consecutive failure. The first failure stores 1 and falls through to
        // waitIfPaused2; the next stores 2 and returns false here.
        if (attempts >= 2) {
            logImpl.debug("transport.DownloadFileTask.backgroundTask", "\ttoo many consecutive attempts failed");
            return false;
        }

        // Under ERROR_LCL_FM_001, only the unmount message renames the code and stops; the same
        // code with any other message falls through to waitIfPaused2.
        if (isDvtException && "ERROR_LCL_FM_001".equals(((DvtException)e).code)) {
            if ("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process..."
                    .equalsIgnoreCase(e.getMessage())) {
                mCode = "err_sdcard_unmounted";
                //Process interrupted and sd card unmounted, finish immediately
                logImpl.warn("transport.DownloadFileTask.backgroundTask", "\tfalse");
                return false;
            }
        } else if (isDvtException && ((DvtException) e).code.equals("err_file_not_found_transcoded")) {
            // In this case return immediately - we can't resume this download
            logImpl.warn("transport.DownloadFileTask.backgroundTask", "\tfalse (not found)");
            return false;
        }
        // Otherwise retries unless cancelled; a paused download blocks here until resumed.
        return waitIfPaused2();
    }

    /**
     * Example: pause reason 0 with only one of the two manager flags set counts as not paused.
     */
    public final boolean isDownloadPaused() {
        LocalFileManagerImpl localFileManager = (LocalFileManagerImpl) ((DvtFileDownloadControllerImpl) outerTask.controller).localFileManager;
        // Paused means both controller flags are set, or the download queue has a pause reason
        // (a mask other than 0).
        boolean isPaused = (localFileManager.mIsDownFileCtlPaused && localFileManager.paused) ||
                outerTask.downloadQueue.getPauseReason() != 0;
        ((LogImpl) outerTask.log).debug("transport.DownloadFileTask.backgroundTask", "isDownloadQueueOrFileDownloadControllerPaused=%b", isPaused);
        return isPaused;
    }

    /**
     * Tells the caller whether to go on. It returns false when cancelled and true when not paused.
     * When paused, it blocks until resumed and then returns true unless cancelled in the meantime.
     */
    public final boolean waitIfPaused2() {
        final LogImpl logImpl = (LogImpl) outerTask.log;
        boolean handle;
        if (isCancelled2()) {
            logImpl.debug("transport.DownloadFileTask.backgroundTask", "waitIfPaused: Canceled, ignoring");
            handle = false;
        } else if (isDownloadPaused()) {
            logImpl.debug("transport.DownloadFileTask.backgroundTask", "waitIfPaused(), waiting...");
            DvtFileDownloadControllerImpl controllerImpl = (DvtFileDownloadControllerImpl) outerTask.controller;
            ((LogImpl) controllerImpl.log).debug("DvtFileDownloadControllerImpl", "> waitUntilNotifiedLocal[0x%h]", controllerImpl);
            LocalFileManagerImpl localFileManager = (LocalFileManagerImpl) controllerImpl.localFileManager;
            // Block until the local file manager gets notified
            try {
                ((LogImpl) localFileManager.log).debug("LocalFileManager", "waitUntilNotified()...");
                // The loop only wakes when another thread notifies the local file manager's
                // monitor after changing pause or cancel state.
                synchronized (localFileManager) {
                    // Untimed wait. Pause and cancel state are rechecked under the lock after each
                    // wakeup; an interrupt ends the wait. cancelDownload runs before the job is
                    // cancelled, so the manager's own cancelled flag also ends it.
                    while (isDownloadPaused() && !isCancelled2() && !localFileManager.cancelled) {
                        localFileManager.wait();
                    }
                }
                ((LogImpl) localFileManager.log).debug("LocalFileManager", "waitUntilNotified(): go");
            } catch (InterruptedException ie) {
                ((LogImpl) localFileManager.log).warn("LocalFileManager", "waitUntilNotified(): InterruptedException");
            }
            ((LogImpl) controllerImpl.log).debug("DvtFileDownloadControllerImpl", "< waitUntilNotifiedLocal[0x%h]", controllerImpl);
            // After a pause the attempt count starts over, so failures before the pause do not
            // count against the limit of two.
            synchronized (localFileManager) {
                localFileManager.mConsecutiveAttempts = 0;
            }
            handle = !isCancelled2();
        } else {
            handle = true;
        }
        logImpl.debug("transport.DownloadFileTask.backgroundTask", "waitIfPaused(): %b", handle);
        return handle;
    }
}
