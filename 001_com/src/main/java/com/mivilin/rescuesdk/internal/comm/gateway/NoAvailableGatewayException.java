package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Signals that no gateway was available to connect to.
 */
public class NoAvailableGatewayException extends GatewayConnectFailedException {
    /**
     * A fixed serial version keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = -1727551834354249442L;

}
