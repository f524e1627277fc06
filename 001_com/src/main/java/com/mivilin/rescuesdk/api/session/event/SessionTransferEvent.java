package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session is transferred to another technician.
 */
public class SessionTransferEvent extends ConnectionStateEvent {

    public SessionTransferEvent(final Session session) {
        super(session);
    }
}
