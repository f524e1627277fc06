package com.garnenex.connectivitytest.state;

/**
 * Told when the connectivity test starts connecting over the mobile network or over Wi-Fi.
 */
public interface ConnectionListener {
    void onConnectingToCell();

    void onConnectingToWifi();
}
