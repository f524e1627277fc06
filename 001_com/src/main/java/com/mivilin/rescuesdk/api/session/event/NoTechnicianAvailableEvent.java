package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: no technician is available to pick up the session.
 */
public class NoTechnicianAvailableEvent extends ConnectionErrorEvent {

    private final String additionalInfo;

    public NoTechnicianAvailableEvent(final Session session, final String additionalInfo) {
        super(session);
        this.additionalInfo = additionalInfo;
    }

    /**
     * @return the server's additional information (for example the channel's working hours)
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
