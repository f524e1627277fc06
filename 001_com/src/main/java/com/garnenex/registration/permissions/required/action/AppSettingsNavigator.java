/*
 * Implements the required-permission action by opening the system app-details settings screen for
 * this app's package, where the user can grant permissions.
 */
package com.garnenex.registration.permissions.required.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garnenex.base.ui.activity.ActivityNavigator;

public class AppSettingsNavigator implements RequiredPermissionAction {

    private Activity activity;
    private ActivityNavigator promptNavigator;

    public AppSettingsNavigator(Activity activity, ActivityNavigator promptNavigator) {
        this.activity = activity;
        this.promptNavigator = promptNavigator;
    }

    @Override
    public void openAppSettings() {
        // With no activity nothing happens, since both the package name and the launch need it.
        if (activity != null) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

}
