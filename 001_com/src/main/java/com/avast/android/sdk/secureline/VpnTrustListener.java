package com.avast.android.sdk.secureline;

/**
 * Listener for handling the required Android system permissions for running the VPN tunnel in the device's system.
 */

public interface VpnTrustListener {

    /**
     * Called when user needs to grant permission for VPN in system dialog.
     */
    void onTrustRequested();

    /**
     * Called when user granted vpn permission.
     */
    void onTrustGranted();

    /**
     * Called when user denied vpn permission.
     */
    void onTrustRevoked();

}
