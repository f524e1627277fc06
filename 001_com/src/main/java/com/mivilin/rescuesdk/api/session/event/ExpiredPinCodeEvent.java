package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the PIN code has expired.
 */
public class ExpiredPinCodeEvent extends ConnectionErrorEvent {

    public ExpiredPinCodeEvent(final Session session) {
        super(session);
    }
}
