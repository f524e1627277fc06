package com.bridato.syncdrive.android.model.datalayer.gui.callback;

/**
 * Abstract base for GUI callbacks that return a list of results of type T
 */
public abstract class AbstractListGuiCallback<T> implements ListGuiCallback<T> {

    /**
     * Volatile, so a cancel set on one thread is seen on others.
     */
    public volatile boolean canceled = false;

    /** The task that runs the query (a model AsyncTask), set when it starts. */
    public volatile Object asyncTask;

    @Override
    public boolean isCancelled() {
        return canceled;
    }
}
