/*
 * Defines the auth-flow hooks that the offline-mode logic drives: set and read the current
 * AuthResponseStage, start authentication, and open the login screen.
 */
package com.bridato.syncdrive.android.model.gui.nativeintegration;

import com.bridato.syncdrive.android.model.Constants;

public interface IntentActivityManager {
    public void setAuthResponseStage(Constants.AuthResponseStage responseStage);

    public Constants.AuthResponseStage getAuthResponseStage();

    public void authenticate();

    public void navigateToLogin();
}
