package com.mivilin.rescuesdk.internal.comm.gateway;

/**
 * Factory class for GatewayConnection.
 */
public class GatewayConnectionFactory {
}
