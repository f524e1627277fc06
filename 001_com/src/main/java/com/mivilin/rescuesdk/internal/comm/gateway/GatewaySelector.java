package com.mivilin.rescuesdk.internal.comm.gateway;

import java.util.List;

/**
 * Defines an interface for selecting a gateway from the list.
 */
public interface GatewaySelector {

    /**
     * Selects a gateway.
     *
     * @param gateways
     *            List of available gateways.
     * @return Gateway to connect to.
     * @throws NoAvailableGatewayException
     */
    Gateway select(List<Gateway> gateways) throws NoAvailableGatewayException;
}
