/*
 * Manual Wi-Fi scan contract: starting and stopping scans and reading their status, checking Wi-Fi
 * and connection state, reading the current SSID, and managing a trusted SSID set that can be
 * replaced, extended or trimmed.
 */
package com.garvimex.android.avast.wifiSecurity.controller;

import android.net.NetworkRequest;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface ManualScanController {
    void registerNetworkCallback(@NotNull NetworkRequest request);
    void startScan();
    void stopScan();
    boolean isScanEnabled();
    boolean isWifiEnabled();
    @NotNull
    String getCurrentSsid();
    void setTrustedSsids(@NotNull String[] trustedNetworks);
    void addTrustedSsid(@NotNull String ssid);
    void removeTrustedSsid(@NotNull String ssid);
    @NotNull
    Set<String> getTrustedSsids();
    boolean isConnectedToWifi();
    boolean hasTrustedNetworks();
}
