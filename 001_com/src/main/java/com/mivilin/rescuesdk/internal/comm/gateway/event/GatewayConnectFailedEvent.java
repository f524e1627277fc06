/*
 * GatewayEvent that carries the GatewayConnectFailedException passed at construction; getException
 * returns it unchanged, including null if null was given.
 */
package com.mivilin.rescuesdk.internal.comm.gateway.event;

import com.mivilin.rescuesdk.internal.comm.gateway.GatewayConnectFailedException;

public class GatewayConnectFailedEvent extends GatewayEvent {
    private GatewayConnectFailedException exception;

    public GatewayConnectFailedEvent(GatewayConnectFailedException exception) {
        this.exception = exception;
    }

    public GatewayConnectFailedException getException() {
        return exception;
    }
}
