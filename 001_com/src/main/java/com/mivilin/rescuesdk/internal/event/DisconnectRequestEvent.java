package com.mivilin.rescuesdk.internal.event;

import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent;

/**
 * A RescueSDK-specific <code>DisconnectingEvent</code> which signals that the current session was
 * requested to disconnect.
 *
 */
public class DisconnectRequestEvent extends DisconnectingEvent {

    /**
     * Lives in the internal package, so ApiEventForwarder does not forward it to API listeners.
     */
    public DisconnectRequestEvent(Session session) {
        super(session);
    }

}
