package com.bridato.syncdrive.android.model.datalayer.gui.callback;

/**
 * Abstract implementation of a GuiCallBack that returns result of type T
 */
public abstract class AbstractGuiCallback<T> implements GuiCallback<T> {

    /**
     * Default reports every error as not dealt with.
     */
    @Override
    public boolean onError(Exception ex) {
        return false;
    }
}
