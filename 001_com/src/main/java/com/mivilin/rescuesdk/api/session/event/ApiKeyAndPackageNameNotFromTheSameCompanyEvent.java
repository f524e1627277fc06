package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the API key and the package name belong to different companies.
 */
public class ApiKeyAndPackageNameNotFromTheSameCompanyEvent extends ConnectionErrorEvent {

    public ApiKeyAndPackageNameNotFromTheSameCompanyEvent(final Session session) {
        super(session);
    }
}
