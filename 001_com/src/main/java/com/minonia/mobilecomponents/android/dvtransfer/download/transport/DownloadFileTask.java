package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Inject;

/**
 * This task runs in the background while downloading a file.
 */
public class DownloadFileTask extends FileTask<Path> {

    @Inject
    public DownloadFileTask(DvtFileDownloadController controller, Log log,
                            CoroutineContextProvider contextProvider, ThreadUtils threadUtils,
                            DownloadQueue downloadQueue) {
        super(log);
        mContextProvider = contextProvider;
        mThreadUtils = threadUtils;
        this.controller = controller;
        this.downloadQueue = downloadQueue;

        // The casts require the injected controller to be a DvtFileDownloadControllerImpl whose
        // local file manager is a LocalFileManagerImpl. Any other implementation throws
        // ClassCastException here.
        DvtFileDownloadControllerImpl tmpController = (DvtFileDownloadControllerImpl) controller;
        LocalFileManagerImpl localFileManager = (LocalFileManagerImpl) tmpController.localFileManager;
        // Reset the local file manager state for this task. With the attempt counter at zero,
        // handleException2 counts this task's failures against its limit of two from a clean start.
        localFileManager.resetTransferState();
    }

    public final DvtFileDownloadController controller;
    public final DownloadQueue downloadQueue;
    public final CoroutineContextProvider mContextProvider;
    public final ThreadUtils mThreadUtils;
    public long pausedAt;
    public long savedTime;

    /**
     * Cancel operation
     */
    public final void cancel() {
        ((LogImpl) log).debug("transport.DownloadFileTask", "cancel()");
        // Holding lock serializes this with pause() and onCancel2. The background task is stopped
        // before the controller is told to cancel.
        synchronized(lock) {
            if (task != null) {
                task.cancel();
            }
            ((DvtFileDownloadControllerImpl) controller).cancelDownload();
        }
    }

    /**
     * Starts downloading the item on a background task that reports to the given callback. The
     * status is the one the queue reads its progress from.
     */
    public final void download2(ItemQueryDto itemQuery, FileTask.Callback callback,
                                DownloadTransferStatus transferStatus) {
        synchronized (lock) {
            this.callback = callback;
            DownloadFileBackgroundTask backgroundTask = new DownloadFileBackgroundTask(this,
                    mContextProvider, transferStatus, itemQuery, callback);
            task = backgroundTask;
            backgroundTask.execute();
        }
    }

    /**
     * Pause operation
     */
    public final void pause() {
        ((LogImpl) log).debug("transport.DownloadFileTask", "pause()");
        // pausedAt is wall-clock milliseconds, taken after the controller has been asked to pause.
        synchronized(lock) {
            ((DvtFileDownloadControllerImpl) controller).pauseDownload();
            // time management
            pausedAt = System.currentTimeMillis();
        }
    }
}
