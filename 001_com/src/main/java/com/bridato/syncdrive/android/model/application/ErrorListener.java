/*
 * Callback contract whose one method receives an error reported as a string.
 */
package com.bridato.syncdrive.android.model.application;

public interface ErrorListener {
    void onError(String pState);
}
