package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * The session waits for a technician to pick it up.
 */
public class WaitingForTechnicianEvent extends ConnectionStateEvent {

    public WaitingForTechnicianEvent(final Session session) {
        super(session);
    }
}
