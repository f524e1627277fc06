/*
 * Connection-state event that hands listeners a session, kept by the base class, together with the
 * SessionDescriptor obtained for it.
 */
package com.mivilin.rescuesdk.internal.session.event;

import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public class SessionDescriptorAcquiredEvent extends ConnectionStateEvent {

    /**
     * Set once in the constructor; it can be read from this public final field or through
     * getDescriptor.
     */
    public final SessionDescriptor descriptor;

    public SessionDescriptorAcquiredEvent(Session session, SessionDescriptor descriptor) {
        super(session);
        this.descriptor = descriptor;
    }

    public SessionDescriptor getDescriptor() {
        return descriptor;
    }
}
