/*
 * Callback type with a single method, onComplete(), which takes no arguments and returns nothing.
 */
package com.bridato.syncdrive.android.model.nab.callback;

public interface NabCallback {

    void onComplete();
    
}
