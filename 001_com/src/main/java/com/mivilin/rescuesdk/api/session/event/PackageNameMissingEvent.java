package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the package name is missing.
 */
public class PackageNameMissingEvent extends ConnectionErrorEvent {

    public PackageNameMissingEvent(final Session session) {
        super(session);
    }
}
