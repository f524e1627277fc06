/*
 * Common base for the gateway event classes; adds nothing to Event.
 */
package com.mivilin.rescuesdk.internal.comm.gateway.event;

import com.mivilin.rescuesdk.api.event.Event;

public class GatewayEvent extends Event {

}
