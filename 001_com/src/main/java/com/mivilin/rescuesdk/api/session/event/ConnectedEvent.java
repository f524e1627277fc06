package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.Technician;

/**
 * A technician picked up the session.
 */
public class ConnectedEvent extends ConnectionStateEvent {

    private final Technician technician;

    public ConnectedEvent(final Technician technician, final Session session) {
        super(session);
        this.technician = technician;
    }

    public Technician getTechnician() {
        return technician;
    }
}
