package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the channel does not exist.
 */
public class NoSuchChannelEvent extends ConnectionErrorEvent {

    public NoSuchChannelEvent(final Session session) {
        super(session);
    }
}
