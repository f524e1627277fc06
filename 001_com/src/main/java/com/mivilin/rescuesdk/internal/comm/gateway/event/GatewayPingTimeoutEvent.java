/*
 * Data-less GatewayEvent subtype; listeners recognise it by its class alone.
 */
package com.mivilin.rescuesdk.internal.comm.gateway.event;

public class GatewayPingTimeoutEvent extends GatewayEvent {

}
