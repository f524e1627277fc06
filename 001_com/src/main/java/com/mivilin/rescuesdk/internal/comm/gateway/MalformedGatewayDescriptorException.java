/*
 * Data-less GatewayListParseException subtype, told apart from other parse failures only by its
 * class.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

public class MalformedGatewayDescriptorException extends GatewayListParseException {
    private static final long serialVersionUID = -2423679002831864641L;

}
