/*
 * A session state whose start task starts the shared SessionMediator on the websocket URL taken
 * from the session descriptor. A disconnect request on this state is passed to the mediator as a
 * user-initiated close.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.session.BaseState;
import com.mivilin.rescuesdk.internal.session.SessionImpl;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public class WebsocketConnectedState extends BaseState {

    private final SessionImpl session;
    private final SessionDescriptor descriptor;
    private final EventDispatcher eventDispatcher;
    /**
     * Supplied by the factory, so start and onUserClosed both reach the same mediator instance.
     */
    private SessionMediator mediator;

    public WebsocketConnectedState(SessionImpl session, SessionDescriptor descriptor, SessionMediator mediator,
            EventDispatcher eventDispatcher) {
        this.session = session;
        this.descriptor = descriptor;
        this.eventDispatcher = eventDispatcher;
        this.mediator = mediator;
    }

    private void sendConnectedMessage() {
        mediator.start(descriptor.getWebsocketUrl());
    }

    @Override
    public Runnable getStartTask() {
        // Returned as a Runnable, so the caller decides when the mediator starts; constructing the
        // state connects nothing.
        return () -> sendConnectedMessage();
    }

    @Override
    public void disconnect() {
        mediator.onUserClosed();
    }

}
