package com.garvimex.android.avast.helper;

import android.content.Context;

import com.garvimex.util.PreferenceHelper;

/**
 * Wraps a PreferenceHelper that is built once from the given Context.
 */
public class AvastAntivirusPreferenceHelper {
    public final PreferenceHelper preferences;

    public AvastAntivirusPreferenceHelper(Context context) {
        this.preferences = new PreferenceHelper(context);
    }
}
