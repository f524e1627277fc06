package com.avast.android.sdk.secureline;

/**
 * Provider interface for determining whether local network traffic should be bypassed.
 */
public interface BypassLocalNetworkProvider {
    
    /**
     * Returns whether local network traffic should be allowed to bypass the VPN.
     * 
     * @return true to bypass the VPN for local network traffic, false otherwise
     */
    boolean shouldBypassLocalNetwork();
}
