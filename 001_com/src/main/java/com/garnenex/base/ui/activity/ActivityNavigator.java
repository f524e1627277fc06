package com.garnenex.base.ui.activity;

import android.os.Bundle;

import com.garnenex.escalation.model.EscalationInfo;

/**
 * Opens the app's main screens: home, the steps of the registration flow, and backup.
 */
public interface ActivityNavigator {
    void openMainScreen();

    void openSetup();

    void openAlternate();

    void navigateNext();

    void goForward();

    void goBack();

    void navigateUp();

    void finishWithCallback();

    void startAutoRegistration();

    void startManualRegistration();

    void proceedAfterLocationPermissionGranted();

    void proceedAfterLocationPermissionDenied();

    void openRegistration();

    void openCarrierRestriction();

    void openSignIn();

    void launchEscalation(Bundle extras);

    void startBackup();

    void openRestore();

    void openBackupSettings();

    /** Shows the backup screen. */
    void show();

    void openBackup();

    void openLostDevice();

    void openLocationSettings();

    void showLocationPermissionInfo();

    /** Tells the user which permissions are still missing and asks for them. */
    void handleMissingPermissions();

    /** Opens the dialer on the support line, with the call's pin after the number. */
    void launch(EscalationInfo info);
}
