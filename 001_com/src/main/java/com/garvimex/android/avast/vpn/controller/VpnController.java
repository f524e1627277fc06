/*
 * VPN control contract: connect, disconnect, pick a location by key, and query connection status.
 */
package com.garvimex.android.avast.vpn.controller;

import org.jetbrains.annotations.NotNull;

public interface VpnController {
    void connect();
    void disconnect();
    void selectLocation(@NotNull String locationKey);
    boolean isConnected();
}
