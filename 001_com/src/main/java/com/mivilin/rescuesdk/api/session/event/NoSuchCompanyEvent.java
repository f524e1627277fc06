package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the company does not exist.
 */
public class NoSuchCompanyEvent extends ConnectionErrorEvent {

    public NoSuchCompanyEvent(final Session session) {
        super(session);
    }
}
