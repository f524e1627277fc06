package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session is connecting.
 */
public class ConnectingEvent extends ConnectionStateEvent {

    public ConnectingEvent(final Session session) {
        super(session);
    }
}
