package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent;
import com.mivilin.rescuesdk.api.session.event.SessionTransferEvent;
import com.mivilin.rescuesdk.api.session.event.TechConsoleClosedEvent;
import com.mivilin.rescuesdk.api.session.event.TechConsoleConnectionLostEvent;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelDisconnectedEvent;
import com.mivilin.rescuesdk.internal.event.DisconnectRequestEvent;

import javax.inject.Inject;

/**
 * Receives event to catch events leading up to receiving ChatChannelDisconnectedEvent.
 * If ChatChannelDisconnectedEvent arrives while nobody closed the socket, we dispatch a new event - TechConsoleConnectionLostEvent - which means
 * the connection has been lost on network.
 */
final class ChatSocketCloseEventAdapter {

    private final EventDispatcher eventDispatcher;
    private final Session session;
    /**
     * Set by any event that announces an expected close. The next chat channel disconnect consumes
     * it.
     */
    private boolean closedByUser;

    @Inject
    public ChatSocketCloseEventAdapter(Session session, EventDispatcher eventDispatcher) {
        this.session = session;
        this.eventDispatcher = eventDispatcher;
    }

    @Subscribe
    public void onEvent(ChatChannelDisconnectedEvent event) {
        // Only a close that nobody announced is reported as a lost connection.
        if (!closedByUser) {
            eventDispatcher.dispatch(new TechConsoleConnectionLostEvent(session));
        }
        // Cleared after every disconnect, so one announcement covers exactly one close.
        closedByUser = false;
    }

    /**
     * marks the upcoming socket close as intentional
     *
     * @param event disconnect request
     */
    @Subscribe
    public void onEvent(DisconnectRequestEvent event) {
        closedByUser = true;
    }

    /**
     * A console close, hold, transfer or reconnect also closes the socket on purpose, so each one
     * suppresses the lost-connection event as well.
     */
    @Subscribe
    public void onEvent(TechConsoleClosedEvent event) {
        closedByUser = true;
    }

    @Subscribe
    public void onEvent(SessionHoldEvent event) {
        closedByUser = true;
    }

    @Subscribe
    public void onEvent(SessionTransferEvent event) {
        closedByUser = true;
    }

    @Subscribe
    public void onEvent(ReconnectingEvent event) {
        closedByUser = true;
    }
}
