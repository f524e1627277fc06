package com.garvimex.android.avast.helper;

import android.content.Context;

import com.garvimex.util.PreferenceHelper;

/**
 * Wraps a PreferenceHelper that is built once from the given Context. The application reads it
 * as preferenceHelper, the antivirus classes as preferences: both are the same helper.
 */
public class AvastAntivirusPreferenceHelper {
    public final PreferenceHelper preferences;
    public final PreferenceHelper preferenceHelper;

    public AvastAntivirusPreferenceHelper(Context context) {
        this.preferences = new PreferenceHelper(context);
        this.preferenceHelper = preferences;
    }
}
