package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: no technician license is available.
 */
public class NoTechnicianLicenseEvent extends ConnectionErrorEvent {

    public NoTechnicianLicenseEvent(final Session session) {
        super(session);
    }
}
