package com.avast.android.sdk.secureline;

import com.avast.android.sdk.secureline.model.GatewayEndpoint;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Provider interface for selecting gateway endpoints.
 */
public interface GatewayEndpointProvider {
    
    /**
     * Selects a gateway endpoint from the list of available endpoints.
     * 
     * @param gatewayEndpoints List of available gateway endpoints
     * @return Selected GatewayEndpoint, cannot be null
     */
    @NotNull
    GatewayEndpoint selectGatewayEndpoint(@NotNull List<? extends GatewayEndpoint> gatewayEndpoints);
}
