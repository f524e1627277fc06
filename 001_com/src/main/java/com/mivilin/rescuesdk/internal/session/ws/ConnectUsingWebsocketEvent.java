package com.mivilin.rescuesdk.internal.session.ws;

import com.mivilin.rescuesdk.api.session.event.ConnectingEvent;

/**
 * This event indicates that the SDK has started connecting via websocket.
 */
public class ConnectUsingWebsocketEvent extends ConnectingEvent {

    public ConnectUsingWebsocketEvent() {
        // The base constructor receives null, so no value is attached for that argument.
        super(null);
    }

}
