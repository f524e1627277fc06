package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error that no more specific event describes; carries the server's message.
 */
public class GeneralErrorEvent extends ConnectionErrorEvent {

    private final String message;

    public GeneralErrorEvent(final Session session, final String message) {
        super(session);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
