package com.garnenex.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.garnenex.backup.ui.HLBackupLauncherActivity;
import com.garnenex.dm.ui.activity.LocationAccessPermissionInfoActivity;
import com.garnenex.dm.ui.activity.LocationAccessPermissionPromptActivity;
import com.garnenex.dm.ui.fragment.LostDeviceProtectionFragment;
import com.garnenex.escalation.model.EscalationInfo;
import com.garnenex.registration.auto.AutoRegistrationActivity;
import com.garnenex.registration.ui.activity.InputRegistrationActivity;
import com.garnenex.registration.ui.activity.UserIdRetrievalActivity;
import com.garnenex.setting.AppConfig;

/**
 * Opens the screens from any context: home is the configured home activity, registration starts at
 * the input registration screen (whose first step is the carrier), and sign-in is the user id
 * retrieval.
 */
public class HomeNavigator implements ActivityNavigator {
    private final Context context;

    public HomeNavigator(Context context) {
        this.context = context;
    }

    private void start(Class<? extends Activity> activityClass) {
        start(new Intent(context, activityClass));
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Backup's screens open through its launcher, which is told which one to show.
     */
    private void startBackupScreen(HLBackupLauncherActivity.LaunchTarget target) {
        Intent intent = new Intent(context, HLBackupLauncherActivity.class);
        intent.putExtra("next_activity", target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startBackup() {
        startBackupScreen(HLBackupLauncherActivity.LaunchTarget.BACKUP);
    }

    @Override
    public void openRestore() {
        startBackupScreen(HLBackupLauncherActivity.LaunchTarget.RESTORE);
    }

    @Override
    public void openBackupSettings() {
        startBackupScreen(HLBackupLauncherActivity.LaunchTarget.SETTINGS);
    }

    @Override
    public void openMainScreen() {
        start(AppConfig.getHomeActivityClass());
    }

    @Override
    public void openSetup() {
        start(InputRegistrationActivity.class);
    }

    @Override
    public void openAlternate() {
        start(UserIdRetrievalActivity.class);
    }

    @Override
    public void navigateNext() {
        start(InputRegistrationActivity.class);
    }

    @Override
    public void goForward() {
        start(InputRegistrationActivity.class);
    }

    @Override
    public void goBack() {
        start(AutoRegistrationActivity.class);
    }

    @Override
    public void navigateUp() {
        openMainScreen();
    }

    @Override
    public void finishWithCallback() {
        openMainScreen();
    }

    @Override
    public void startAutoRegistration() {
        start(AutoRegistrationActivity.class);
    }

    @Override
    public void startManualRegistration() {
        start(InputRegistrationActivity.class);
    }

    @Override
    public void proceedAfterLocationPermissionGranted() {
        openMainScreen();
    }

    @Override
    public void proceedAfterLocationPermissionDenied() {
        openMainScreen();
    }

    @Override
    public void openRegistration() {
        start(InputRegistrationActivity.class);
    }

    @Override
    public void openCarrierRestriction() {
        start(InputRegistrationActivity.class);
    }

    @Override
    public void openSignIn() {
        start(UserIdRetrievalActivity.class);
    }

    /**
     * Opens home with the escalation's extras.
     */
    @Override
    public void launchEscalation(Bundle extras) {
        Intent intent = new Intent(context, AppConfig.getHomeActivityClass());
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void show() {
        startBackup();
    }

    @Override
    public void openBackup() {
        startBackup();
    }

    @Override
    public void openLostDevice() {
        Intent intent = new Intent(context, SingleFragmentActivity.class);
        intent.putExtra("showFragment", LostDeviceProtectionFragment.class.getName());
        start(intent);
    }

    @Override
    public void openLocationSettings() {
        start(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void showLocationPermissionInfo() {
        start(LocationAccessPermissionInfoActivity.class);
    }

    @Override
    public void handleMissingPermissions() {
        start(LocationAccessPermissionPromptActivity.class);
    }

    @Override
    public void launch(EscalationInfo info) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse(info.getTelUri())));
    }
}
