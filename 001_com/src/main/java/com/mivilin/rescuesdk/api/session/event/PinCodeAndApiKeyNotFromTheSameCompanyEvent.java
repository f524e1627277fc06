package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the PIN code and the API key belong to different companies.
 */
public class PinCodeAndApiKeyNotFromTheSameCompanyEvent extends ConnectionErrorEvent {

    public PinCodeAndApiKeyNotFromTheSameCompanyEvent(final Session session) {
        super(session);
    }
}
