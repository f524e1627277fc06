/*
 * Opens the system internal storage settings screen by starting an intent through the context held
 * since construction.
 */
package com.garnenex.storage.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class DefaultStorageSettingsOpener implements CacheCleaner {
    private Context context;

    public DefaultStorageSettingsOpener(Context context) {
        this.context = context;
    }

    @Override
    public void openStorageSettings() {
        final Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        // The new-task flag lets startActivity work even when the held context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
