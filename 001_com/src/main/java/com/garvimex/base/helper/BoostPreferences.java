/*
 * Opens the "com_garvimex_sdk_boost" preference file through PreferenceHelper and exposes it in a
 * public field.
 */
package com.garvimex.base.helper;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

public final class BoostPreferences {
    public PreferenceHelper preferences;

    public BoostPreferences(Context context) {
        this.preferences = new PreferenceHelper(context, "com_garvimex_sdk_boost");
    }
}
