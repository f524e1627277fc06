package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * Connection error: the PIN code is not valid for this kind of session.
 */
public class InvalidPinCodeForSessionTypeEvent extends ConnectionErrorEvent {

    public InvalidPinCodeForSessionTypeEvent(final Session session) {
        super(session);
    }
}
