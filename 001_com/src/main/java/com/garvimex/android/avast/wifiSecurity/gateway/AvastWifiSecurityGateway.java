/*
 * Gateway contract that reports whether a scan is running and accepts a non-null scan listener and
 * SSID.
 */
package com.garvimex.android.avast.wifiSecurity.gateway;

import com.garvimex.android.avast.wifiSecurity.callback.WifiScanListener;

import org.jetbrains.annotations.NotNull;

public interface AvastWifiSecurityGateway {
    boolean isScanRunning();
    void setScanListener(@NotNull WifiScanListener scanListener);
    void setWifiSsid(@NotNull String ssid);
}
