package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the connection to the technician console was lost.
 */
public class TechConsoleConnectionLostEvent extends ConnectionErrorEvent {

    public TechConsoleConnectionLostEvent(final Session session) {
        super(session);
    }
}
