package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The technician put the session on hold.
 */
public class SessionHoldEvent extends ConnectionStateEvent {

    public SessionHoldEvent(final Session session) {
        super(session);
    }
}
