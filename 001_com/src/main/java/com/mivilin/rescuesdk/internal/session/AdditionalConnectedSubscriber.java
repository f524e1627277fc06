/*
 * Adds every subscriber bound with AdditionalConnectedSubscribers to the internal dispatcher on
 * construction and removes them all when a DisconnectedEvent arrives. The instance registers
 * itself on that dispatcher to receive the event.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;

import java.util.Set;

/**
 * Class used to set up and tear down additional event subscribers on session
 */
public class AdditionalConnectedSubscriber {
    private final EventDispatcher internalEventDispatcher;
    private final Set<Object> subscribers;

    @Inject
    public AdditionalConnectedSubscriber(EventDispatcher internalEventDispatcher, @AdditionalConnectedSubscribers Set<Object> subscribers) {
        this.internalEventDispatcher = internalEventDispatcher;
        this.subscribers = subscribers;
        for (Object subscriber : subscribers) {
            internalEventDispatcher.add(subscriber);
        }
        // Needed so onDisconnected is called; without it the subscribers would remain registered
        // after disconnect.
        internalEventDispatcher.add(this);
    }

    @Subscribe
    public void onDisconnected(DisconnectedEvent disconnectedEvent) {
        internalEventDispatcher.remove(this);
        for (Object subscriber : subscribers) {
            internalEventDispatcher.remove(subscriber);
        }
    }
}
