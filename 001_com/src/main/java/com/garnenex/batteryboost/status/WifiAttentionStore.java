/*
 * Keeps a flag in the "boost" preferences file recording whether the Wi-Fi attention notice was
 * shown. markShown sets the flag and isShown reads it back.
 */
package com.garnenex.batteryboost.status;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

public class WifiAttentionStore {

    private static final String PREFS_NAME = "boost";
    private static final String WIFI_ATTENTION_SHOWN = "wifi_attention_shown";

    private PreferenceHelper preferences;

    public WifiAttentionStore(Context context) {
        preferences = new PreferenceHelper(context, PREFS_NAME);
    }

    public void markShown() {
        preferences.setBoolean(WIFI_ATTENTION_SHOWN, true);
    }

    public boolean isShown() {
        return preferences.getBoolean(WIFI_ATTENTION_SHOWN);
    }
}
