package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.util.AsyncTask;

/**
 * Callback through which a task hands its result or error to the GUI layer.
 */
@SuppressWarnings("unused")
public interface GuiCallback<T> {

    /**
     * Called when an error has occurred.
     * @param ex the exception raised
     * @return true if the error has been dealt with, false otherwise
     */
    boolean onError(Exception ex);

    /**
     * Called when the task has completed successfully.
     * @param result the task's result
     */

    void onSuccess(T result);

    /**
     * Called by a task as it starts, so the callback can cancel it later. A callback that keeps no
     * task ignores it.
     */
    default void onTaskStarted(AsyncTask task) {
        setTask(task);
    }

    default void setTask(AsyncTask task) {
    }

    /** Cancels the task handed to setTask, if any. */
    default void cancel() {
    }

    default boolean isCancelled() {
        return false;
    }
}
