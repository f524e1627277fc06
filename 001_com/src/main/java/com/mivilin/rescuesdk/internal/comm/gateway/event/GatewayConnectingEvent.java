/*
 * GatewayEvent carrying the host string given at construction, returned unchanged by getHost.
 */
package com.mivilin.rescuesdk.internal.comm.gateway.event;

public class GatewayConnectingEvent extends GatewayEvent {
    private String host;

    public GatewayConnectingEvent(String host) {
        this.host = host;
    }

    public String getHost() {
        return this.host;
    }
}
