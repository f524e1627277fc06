/*
 * Gateway over Wi-Fi state: enabled and connected checks, the current SSID, and a trusted SSID set
 * kept through replace, add, remove and query calls.
 */
package com.garvimex.android.avast.wifiSecurity.gateway;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface WifiManagerGateway {
    boolean isWifiEnabled();
    @NotNull
    String getCurrentSsid();
    void setTrustedSsids(@NotNull String [] ssids);
    void addTrustedSsid(@NotNull String ssid);
    void removeTrustedSsid(@NotNull String ssid);
    boolean isConnectedToWifi();
    @NotNull
    Set<String> getTrustedSsids();
    boolean hasTrustedNetworks();
}
