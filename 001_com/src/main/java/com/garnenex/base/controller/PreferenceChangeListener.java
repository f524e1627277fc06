package com.garnenex.base.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local PREFERENCE_CHANGED_EVENT broadcast, whose extras are the changed "key" and its
 * boolean "value".
 */
public abstract class PreferenceChangeListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onPreferenceChanged(context, intent.getStringExtra("key"), intent.getBooleanExtra("value", false));
    }

    public abstract void onPreferenceChanged(Context context, String key, boolean value);
}
