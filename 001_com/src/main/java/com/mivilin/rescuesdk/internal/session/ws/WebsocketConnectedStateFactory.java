/*
 * Builds WebsocketConnectedState instances for a session, giving each one the injected
 * SessionMediator and the session's own event dispatcher.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.ConnectingStateFactory;
import com.mivilin.rescuesdk.internal.session.SessionImpl;
import com.mivilin.rescuesdk.internal.session.State;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public class WebsocketConnectedStateFactory implements ConnectingStateFactory {

    /**
     * Injected once and reused, so every state this factory creates shares the same mediator.
     */
    private SessionMediator mediator;

    @Inject
    public WebsocketConnectedStateFactory(SessionMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public State create(SessionImpl session, SessionDescriptor descriptor) {
        return new WebsocketConnectedState(session, descriptor, mediator, session.getEventDispatcher());
    }
}
