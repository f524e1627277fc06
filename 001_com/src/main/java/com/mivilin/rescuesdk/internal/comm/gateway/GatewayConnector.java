package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.VSocket;

/**
 * Class abstracting away gateway selection and failover.
 */
public interface GatewayConnector {
    String getHost();

    /**
     * Implementations pick the gateway, and getHost names the one used by open().
     */
    VSocket open() throws GatewayConnectFailedException;
}
