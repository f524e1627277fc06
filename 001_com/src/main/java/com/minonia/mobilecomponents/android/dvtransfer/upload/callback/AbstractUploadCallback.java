/*
 * Base class for upload task callbacks that ties cancellation to a BackgroundTask. setTask stores
 * the current task, isCancelled reports that task's state, and reset hands off to the subclass's
 * doCancel.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;

public abstract class AbstractUploadCallback<T> implements FileTask.Callback<T> {

    public final Log mLog;

    /**
     * Null until setTask runs; isCancelled treats a null task as not cancelled.
     */
    public BackgroundTask mTask;

    public AbstractUploadCallback(Log log) {
        mLog = log;
    }

    @Override
    public final void setTask(BackgroundTask currentTask) {
        ((LogImpl) mLog).d("AbstractUploadCallback", "taskCancel()", new Object[0]);
        mTask = currentTask;
    }

    public void reset() {
        doCancel();
    }

    public abstract void doCancel();

    @Override
    public final boolean isCancelled() {
        // The short-circuit && keeps isCancelled2 from being called on a null task.
        boolean cancelled = mTask != null && mTask.isCancelled2();
        ((LogImpl) mLog).d("AbstractUploadCallback", "isCancelled(): %b", new Object[] {Boolean.valueOf(cancelled)});
        return cancelled;
    }
}
