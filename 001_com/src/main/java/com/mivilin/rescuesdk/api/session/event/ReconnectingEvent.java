package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session lost its connection and is reconnecting.
 */
public class ReconnectingEvent extends ConnectionStateEvent {

    public ReconnectingEvent(final Session session) {
        super(session);
    }
}
