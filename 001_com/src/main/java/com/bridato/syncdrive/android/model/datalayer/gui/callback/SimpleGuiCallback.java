/*
 * A do-nothing GuiCallback: success results are ignored and every error is reported as not
 * handled.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

public class SimpleGuiCallback<T> extends AbstractGuiCallback<T> {
    @Override
    public void onSuccess(Object result) {
    }
    @Override
    public boolean onError(Exception ex) {
        return false;
    }
}
