/*
 * Keeps the history id as a string in the RESCUEINSTALL preferences, under the key DEVICEID.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import android.content.Context;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.util.RescuePreferences;

/**
 * This class implements HistoryIdStore as a wrapper on RescuePreferences.
 */
public class HistoryIdPreferenceStore implements HistoryIdStore {
    private final static String PREFERENCES_NAME = "RESCUEINSTALL";
    private final static String KEY_DEVICE_ID = "DEVICEID";

    private final RescuePreferences preferences;

    /**
     * Class constructor.
     * @param context
     *            Context.
     */
    @Inject
    public HistoryIdPreferenceStore(final Context context) {
        preferences = new RescuePreferences(context, PREFERENCES_NAME);
    }

    @Override
    public String getId() {
        // Returns null when nothing is stored yet, which InstallationId takes as the cue to
        // generate and save a new id.
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    @Override
    public void setId(final String id) {
        // Overwrites any earlier id under the same key.
        preferences.putString(KEY_DEVICE_ID, id);
    }
}
