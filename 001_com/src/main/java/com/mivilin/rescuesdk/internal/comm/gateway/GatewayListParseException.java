package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * This class implements a gateway list parse exception.
 */
public class GatewayListParseException extends Exception {
    /**
     * Checked exception, unlike the gateway connect exceptions, which are unchecked.
     */
    private static final long serialVersionUID = 8446221369055002460L;
}
