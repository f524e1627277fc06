package com.avast.android.sdk.secureline;

import androidx.annotation.Nullable;

import com.avast.android.sdk.secureline.model.LogLevel;

/**
 * Holder of SDK settings; the private constructor means instances can only be created inside this
 * class.
 */
public final class SecureLineSdkConfig {

    public String baseUrl;
    public String vpnName;
    public String clientKey;
    public int timeoutSeconds;
    public boolean debugMode;
    public String clientSecret;
    /**
     * Receives every VPN state change, with an optional extra.
     */
    public VpnStateListener vpnStateListener;
    /**
     * Listener for handling information about VPN byte count - how many bytes sent and received
     */
    public VpnByteCountListener vpnByteCountListener;
    /**
     * Listener for handling the required Android system permissions for running the VPN tunnel in the device's system.
     */
    public VpnTrustListener vpnTrustListener;
    /**
     * Notified when always-on VPN is requested.
     */
    public VpnAlwaysOnListener vpnAlwaysOnListener;
    /**
     * Optional provider for allowed apps configuration, or null if not set.
     */
    @Nullable
    public AllowedAppsProvider allowedAppsProvider;
    /**
     * Optional provider for bypass local network configuration, or null if not set.
     */
    @Nullable
    public BypassLocalNetworkProvider bypassLocalNetworkProvider;
    /**
     * Optional provider for selecting VPN endpoint from available list, or null if not set.
     */
    @Nullable
    public GatewayEndpointProvider gatewayEndpointProvider;
    public LogLevel logLevel;

    private SecureLineSdkConfig() {
    }
}
