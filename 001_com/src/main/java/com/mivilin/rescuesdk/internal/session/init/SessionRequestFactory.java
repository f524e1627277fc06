package com.mivilin.rescuesdk.internal.session.init;

import com.mivilin.rescuesdk.internal.app.ComponentInfo;

/** Intended to create {@link SessionRequest} instances to be sent to the service. */
public interface SessionRequestFactory {

    /**
     * The implementations shown build a new request on each call.
     */
    SessionRequest create(byte sessionType, ComponentInfo componentInfo);
}
