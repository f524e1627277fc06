package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * ERROR:DBERROR
 * <p/>
 * This class implements a gateway login exception.
 */
public class GatewayDbException extends GatewayLoginException {
    /**
     * Thrown by Login when the reply's error text is DBERROR.
     */
    private static final long serialVersionUID = -4140973834453233638L;
}
