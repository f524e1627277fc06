package com.avast.android.sdk.secureline.model;

import com.avast.android.sdk.secureline.internal.model.Endpoint;

/** One VPN gateway the tunnel can be opened to: its address and the port and protocol it takes. */
public class GatewayEndpoint {
    public final String address;
    public final Endpoint endpoint;

    public GatewayEndpoint(String address, Endpoint endpoint) {
        this.address = address;
        this.endpoint = endpoint;
    }
}
