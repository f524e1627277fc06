package com.garvimex.android.avast.vpn.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvimex.util.PreferenceHelper;

public class AvastVpnPreferenceHelper {

    /**
     * Public, so callers can read other preference keys from the same store.
     */
    public PreferenceHelper preferenceHelper;
    /** The same helper, under the name the VPN managers read it by. */
    public final PreferenceHelper preferences;

    public AvastVpnPreferenceHelper(Context context) {
        preferenceHelper = new PreferenceHelper(context);
        preferences = preferenceHelper;
    }

    public Long getVpnUsageData() {
        // Returns 0 rather than null when no usage has been stored yet.
        return preferenceHelper.sharedPreferences.getLong("VPN_USAGE_DATA", 0L);
    }

    /**
     * Stores the connection time, or removes the stored value when {@code connectedTime} is null.
     */
    public void setConnectedTime(Long connectedTime) {
        if (connectedTime != null) {
            SharedPreferences.Editor editor = preferenceHelper.sharedPreferences.edit();
            editor.putLong("VPN_CONNECTED_TIME", connectedTime);
            // apply writes in the background, so a read straight after may briefly see the old
            // value.
            editor.apply();
        } else {
            preferenceHelper.removePreference("VPN_CONNECTED_TIME");
        }
    }

    public String getOptimalLocationKey() {
        // Null when no optimal location key has been stored.
        return preferenceHelper.sharedPreferences.getString("vpn_optimal_location_key", null);
    }
}
