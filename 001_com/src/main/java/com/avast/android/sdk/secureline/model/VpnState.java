package com.avast.android.sdk.secureline.model;

import androidx.annotation.NonNull;

public enum VpnState {
    CONNECTING, CONNECTED, DESTROYED, ON_HOLD, STOPPING;

    /**
     * Returns the VPN state of the given name.
     *
     * @param state String state name. Has to exactly match {@link VpnState#name()}
     * @return one of the VpnState items
     */
    @NonNull
    public static VpnState get(@NonNull String state) {
        // valueOf is case-sensitive: an unknown name throws IllegalArgumentException, and null
        // throws NullPointerException.
        return valueOf(state);
    }
}
