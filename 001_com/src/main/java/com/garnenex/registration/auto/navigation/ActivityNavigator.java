/*
 * Leaves the current screen for the app's home screen, whose activity class comes from the app
 * configuration.
 */
package com.garnenex.registration.auto.navigation;

import android.app.Activity;
import android.content.Intent;

import com.garnenex.setting.AppConfig;

public class ActivityNavigator implements Navigator {
    private Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void navigate() {
        // With a null activity, navigate does nothing. finish runs after startActivity, so the
        // current screen closes once home has been launched.
        if (activity != null) {
            activity.startActivity(new Intent(activity, AppConfig.getHomeActivityClass()));
            activity.finish();
        }
    }
}
