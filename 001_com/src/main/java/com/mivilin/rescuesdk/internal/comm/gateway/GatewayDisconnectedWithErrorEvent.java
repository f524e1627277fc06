/*
 * An event type with no fields; only its class carries meaning.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.api.event.Event;

public class GatewayDisconnectedWithErrorEvent extends Event {}
