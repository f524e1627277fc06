package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session is disconnecting.
 */
public class DisconnectingEvent extends ConnectionStateEvent {

    public DisconnectingEvent(final Session session) {
        super(session);
    }
}
