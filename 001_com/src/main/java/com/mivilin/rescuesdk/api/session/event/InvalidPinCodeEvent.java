package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the PIN code is not valid.
 */
public class InvalidPinCodeEvent extends ConnectionErrorEvent {

    public InvalidPinCodeEvent(final Session session) {
        super(session);
    }
}
