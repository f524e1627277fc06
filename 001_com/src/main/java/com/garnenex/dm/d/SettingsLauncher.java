/*
 * Opens the system security settings screen; FLAG_ACTIVITY_NEW_TASK lets the launch work from a
 * context that is not an activity, such as a service.
 */
package com.garnenex.dm.d;

import android.content.Context;
import android.content.Intent;

public class SettingsLauncher {

    public static void open(Context context) {
        startSettings(context, android.provider.Settings.ACTION_SECURITY_SETTINGS);
    }

    private static void startSettings(Context context, String settings) {
        Intent settingsIntent = new Intent(settings);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settingsIntent);
    }

}
