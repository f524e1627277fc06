package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * ERROR:GWFULL
 * <p/>
 * This class implements a gateway login exception.
 */
public class GatewayFullException extends GatewayLoginException {
    /**
     * Thrown by Login when the reply's error text is GWFULL.
     */
    private static final long serialVersionUID = -7795948974892873974L;
}
