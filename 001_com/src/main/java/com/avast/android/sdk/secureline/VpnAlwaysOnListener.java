package com.avast.android.sdk.secureline;

/**
 * Interface for listening to always-on VPN requests.
 */
public interface VpnAlwaysOnListener {
    
    /**
     * Called when always-on VPN is requested.
     */
    void onAlwaysOnRequested();
}
