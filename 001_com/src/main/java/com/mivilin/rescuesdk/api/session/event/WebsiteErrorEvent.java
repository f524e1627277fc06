package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * A {@link ConnectionErrorEvent} reporting a fatal error in the
 * connection related to the website.
 */
public abstract class WebsiteErrorEvent extends ConnectionErrorEvent {
    /**
     * Through ConnectionErrorEvent this is also a DisconnectedEvent.
     */
    public WebsiteErrorEvent(final Session session) {
        super(session);
    }
}
