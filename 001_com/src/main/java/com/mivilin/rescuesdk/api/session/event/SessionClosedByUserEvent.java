package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The user closed the session.
 */
public class SessionClosedByUserEvent extends ConnectionStateEvent {

    public SessionClosedByUserEvent(final Session session) {
        super(session);
    }
}
