package com.bridato.syncdrive.android.model.datalayer.gui.callback;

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
}
