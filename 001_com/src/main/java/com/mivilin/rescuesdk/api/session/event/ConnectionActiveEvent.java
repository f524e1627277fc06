package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Abstract base for any active connection state.
 */
public abstract class ConnectionActiveEvent extends ConnectionStateEvent {
    /**
     * Constructor
     *
     * @param session the session this event is related to
     */
    public ConnectionActiveEvent(final Session session) {
        // The session is stored by ConnectionStateEvent; this subclass adds no state of its own.
        super(session);
    }

}
