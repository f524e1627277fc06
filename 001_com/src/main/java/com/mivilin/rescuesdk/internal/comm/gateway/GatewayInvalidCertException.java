package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Invalid certificate exception
 *
 * This class implements an exception thrown in case of
 * failure due to invalid certificate.
 */
public class GatewayInvalidCertException extends GatewayConnectFailedException {

    /**
     * Thrown by GatewayConnectorImpl when the TLS peer cannot be verified.
     */
    private static final long serialVersionUID = -3327345067112054895L;
}
