package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * This class implements a gateway login exception.
 */
public class GatewayLoginException extends GatewayConnectFailedException {
    /**
     * Base class for login failures raised by Login; unchecked like its parent.
     */
    private static final long serialVersionUID = -3734182077359265574L;
}
