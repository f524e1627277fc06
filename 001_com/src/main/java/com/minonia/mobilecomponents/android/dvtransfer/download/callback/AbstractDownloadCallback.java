/*
 * Base class for download callbacks that links a callback to the BackgroundTask running the
 * download. setTask must be called before cancel2 or isCancelled have any effect: with no task,
 * cancel2 does nothing and isCancelled returns false. The other hooks are empty or only log, so
 * subclasses override the ones they need.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.callback;

import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;

public abstract class AbstractDownloadCallback<T> implements FileTask.Callback<T> {

    public final Log log;
    public BackgroundTask task;

    public AbstractDownloadCallback(Log log) {
        this.log = log;
    }

    @Override
    public final void setTask(final BackgroundTask task) {
        this.task = task;
    }

    public void onFinished2(int status, long overallDownloadSize) {
        log.v("datalayer.gui.callback.AbstractDownloadCallback",
              "onFinished()");
    }

    public void onError2(long errorCode, String errorMessage) {

    }

    public void onProgress(long perSizeTotal, long currentSizeTotal, long currentSize,
            long currentTotalSize, int currentDone, int currentTotalItems) {

    }

    /**
     * Final and empty, so subclasses cannot react to percentage progress; only the six-value
     * onProgress overload can be overridden.
     */
    @Override
    public final void onProgress(int progressPercentage) {

    }

    public void onStart() {

    }

    public void onOutOfSpace2() {
        log.v("datalayer.gui.callback.AbstractDownloadCallback",
              "onOutOfSpace()");
    }

    public void cancel2() {
        if (task != null) {
            log.v("datalayer.gui.callback.AbstractDownloadCallback",
                  "cancel() - mTask cancelled.");
            task.cancel();
        }
    }

    /**
     * Checked by the running FileTask; this only reports the task's state and never cancels
     * anything itself.
     */
    @Override
    public final boolean isCancelled() {
        if (task != null) {
            boolean isCancelled = task.isCancelled2();
            if (isCancelled) {
                log.v("datalayer.gui.callback.AbstractDownloadCallback",
                      "isCancelled() returns true");
            }
            return isCancelled;
        }
        return false;
    }
}
