package com.garvimex.base.wifi;

/**
 * Access to a phone's WiFi state.
 */
public interface WifiState {
    /** Whether WiFi is supported in the phone's hardware. */
    boolean isWifiSupported();

    /** Whether WiFi is currently enabled. */
    boolean isWifiEnabled();

    /**
     * Returns the number of WiFi scan results.
     * @return The number of scan results, or 0 if the location permission is missing or there
     * are no scan results.
     */
    int getScanResultCount();
}
