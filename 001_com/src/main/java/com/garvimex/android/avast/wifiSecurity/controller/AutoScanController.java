/*
 * Contract for starting Wi-Fi auto scans and registering a network callback for a request.
 */
package com.garvimex.android.avast.wifiSecurity.controller;

import android.net.NetworkRequest;

import org.jetbrains.annotations.NotNull;

public interface AutoScanController {
    void startAutoScan();
    void registerNetworkCallback(@NotNull NetworkRequest request);
}
