package com.bridato.syncdrive.android.model.datalayer.gui.callback;

/**
 * Abstract base for GUI callbacks that return a list of results of type T
 */
public abstract class AbstractListGuiCallback<T> {

    /**
     * Volatile, so a cancel set on one thread is seen on others.
     */
    public volatile boolean canceled = false;
}
