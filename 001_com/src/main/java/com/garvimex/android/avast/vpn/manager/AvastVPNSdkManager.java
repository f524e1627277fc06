/*
 * Contract over the VPN SDK covering setup checks, connecting, disconnecting, choosing a location,
 * and reading state, data usage, connected time and activity.
 */
package com.garvimex.android.avast.vpn.manager;

import com.avast.android.sdk.secureline.model.VpnState;

import org.jetbrains.annotations.NotNull;

public interface AvastVPNSdkManager {
    void initSdk();
    boolean isSdkInitialised();
    @NotNull
    VpnState getVpnState();
    long getDataUsage();
    void connect();
    void disconnect();
    void selectLocation(@NotNull String locationKey);
    long getConnectedTime();
    boolean isVpnActive();
}
