package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.Disconnectable;

/**
 * Receives ping callbacks and gateway messages, and can be asked to disconnect.
 */
public interface GatewayClient extends GatewayPing.GatewayPingListener,
        MessageReceiverListener, Disconnectable {

    /**
     * Connects to the web service gateway.
     */
    void connect();
}
