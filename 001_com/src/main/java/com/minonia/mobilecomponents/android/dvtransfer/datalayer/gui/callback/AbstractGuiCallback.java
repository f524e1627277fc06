/*
 * Base for GUI callbacks that takes cancellation from an attached DownloadPermissionTask. Until a
 * task is set, isCancelled returns false, and onError returns false by default.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask;

public abstract class AbstractGuiCallback<T> implements DvtGuiCallback<T> {

    public DownloadPermissionTask task;

    @Override
    public final void setTask(BackgroundTask task) {
        // Any other BackgroundTask type throws ClassCastException here.
        this.task = (DownloadPermissionTask) task;
    }

    @Override
    public final boolean isCancelled() {
        return task != null && task.isCancelled2();
    }

    @Override
    public boolean onError(Exception e) {
        return false;
    }
}
