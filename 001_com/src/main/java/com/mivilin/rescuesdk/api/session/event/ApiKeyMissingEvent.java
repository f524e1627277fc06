package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: no API key was given.
 */
public class ApiKeyMissingEvent extends ConnectionErrorEvent {

    public ApiKeyMissingEvent(final Session session) {
        super(session);
    }
}
