/*
 * Connection-state event for a SessionImpl once every pre-session condition has passed.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent;

public class AllPreconditionsSatisfiedEvent extends ConnectionStateEvent{
    public AllPreconditionsSatisfiedEvent(SessionImpl session) {
        super(session);
    }
}
