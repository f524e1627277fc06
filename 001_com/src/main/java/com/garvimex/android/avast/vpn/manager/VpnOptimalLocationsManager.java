/*
 * Contract for refreshing optimal VPN locations and reading one, which may be null.
 */
package com.garvimex.android.avast.vpn.manager;

import com.avast.android.sdk.secureline.model.Location;

import org.jetbrains.annotations.Nullable;

public interface VpnOptimalLocationsManager {
    void refresh();
    boolean isLocationAvailable();
    @Nullable Location getOptimalLocation();
}
