package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: this SDK version is not supported by the server.
 */
public class UnsupportedVersionEvent extends ConnectionErrorEvent {

    public UnsupportedVersionEvent(final Session session) {
        super(session);
    }
}
