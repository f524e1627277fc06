/*
 * Unchecked failure to open or log in; the certificate and login failures extend it.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

public class GatewayConnectFailedException extends RuntimeException {

    private static final long serialVersionUID = -2118032376336547136L;
}
