package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the API key is disabled.
 */
public class ApiKeyDisabledEvent extends ConnectionErrorEvent {

    public ApiKeyDisabledEvent(final Session session) {
        super(session);
    }
}
