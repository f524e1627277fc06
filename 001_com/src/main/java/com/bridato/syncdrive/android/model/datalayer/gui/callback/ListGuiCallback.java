package com.bridato.syncdrive.android.model.datalayer.gui.callback;

/**
 * Callback of a list query: the list or the error goes to the GUI unless it was cancelled.
 */
public interface ListGuiCallback<T> {

    void onSuccess(T result);

    void onError(Exception exception);

    boolean isCancelled();
}
