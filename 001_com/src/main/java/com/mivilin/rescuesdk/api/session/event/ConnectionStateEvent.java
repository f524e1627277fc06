package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.session.Session;

/**
 * Abstract State Event describing different connection states.
 */
public abstract class ConnectionStateEvent extends Event {
    private final Session session;

    public ConnectionStateEvent(final Session session) {
        // Stored once and never replaced; null is accepted and returned as is by getSession.
        this.session = session;
    }

    /**
     * Returns the session this event is related to.
     *
     * @return session instance.
     */
    public Session getSession() {
        return session;
    }
}
