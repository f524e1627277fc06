package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * A {@link DisconnectedEvent} reporting a fatal error in the connection.
 */
public abstract class ConnectionErrorEvent extends DisconnectedEvent {


    /**
     * Extends DisconnectedEvent, so every error event is also seen as a disconnect.
     */
    public ConnectionErrorEvent(final Session session) {
        super(session);
    }
}
