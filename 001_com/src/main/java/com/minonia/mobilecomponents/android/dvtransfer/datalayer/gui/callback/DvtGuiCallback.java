/*
 * Callback that receives a background task's result or error and reports cancellation.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import com.minonia.android.tasks.BackgroundTask;

public interface DvtGuiCallback<T> {
    void onSuccess(T t);
    boolean onError(Exception e);
    boolean isCancelled();
    void setTask(BackgroundTask task);
}
