package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Abstract successor for any inactive connection state.
 */
public abstract class ConnectionInactiveEvent extends ConnectionStateEvent {

    /**
     * Constructor
     *
     * @param session the session this event is related to
     */
    public ConnectionInactiveEvent(final Session session) {
        // Only forwards the session; this class adds no state of its own.
        super(session);
    }
}
