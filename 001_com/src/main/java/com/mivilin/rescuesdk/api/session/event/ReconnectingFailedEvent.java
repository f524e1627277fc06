package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Reconnecting the session failed.
 */
public class ReconnectingFailedEvent extends ConnectionStateEvent {

    public ReconnectingFailedEvent(final Session session) {
        super(session);
    }
}
