package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the API key does not exist.
 */
public class ApiKeyDoesNotExistEvent extends ConnectionErrorEvent {

    public ApiKeyDoesNotExistEvent(final Session session) {
        super(session);
    }
}
