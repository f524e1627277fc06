package com.mivilin.rescuesdk.internal.app;

import com.annimon.stream.Optional;
import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.internal.session.SessionImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per session, each with its injected dispatcher; the static map makes dispatchers
 * findable by session id from outside the injector, such as from an activity.
 */
public class BusRegistry {
    /**
     * Shared by all instances and written from the bus handlers; a reconnect with an existing id
     * replaces the dispatcher.
     */
    private static final Map<String, EventDispatcher> dispatchersBySession = new HashMap<>();
    private String sessionId;
    private EventDispatcher dispatcher;

    /**
     * Provides a dispatcher to work with for the session at hand.
     *
     * @param dispatcher the dispatcher provided
     */
    @Inject
    public BusRegistry(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Finds a dispatcher associated to a sessionId if any.
     *
     * @param sessionId the id of the session to find a dispatcher for
     * @return the dispatcher present, when available
     */
    public static Optional<EventDispatcher> findDispatcher(String sessionId) {
        return Optional.ofNullable(dispatchersBySession.get(sessionId));
    }

    /**
     * Handles connected through the event bus.
     *
     * @param connectedEvent the event delivered
     */
    @Subscribe
    public void onConnected(ConnectedEvent connectedEvent) {
        // The cast throws ClassCastException if the session is not a SessionImpl.
        sessionId = ((SessionImpl) connectedEvent.getSession()).getDescriptor().getSessionId();
        dispatchersBySession.put(sessionId, dispatcher);
    }

    /**
     * Handles disconnected through the event bus.
     *
     * @param disconnectedEvent the event delivered
     */
    @Subscribe
    public void onDisconnected(DisconnectedEvent disconnectedEvent) {
        // Removes the id stored on connect; without a prior connect sessionId is null and nothing
        // keyed by a real id is removed.
        dispatchersBySession.remove(sessionId);
    }
}
