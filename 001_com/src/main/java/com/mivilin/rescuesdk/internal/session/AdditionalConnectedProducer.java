/*
 * Registers the producers bound with AdditionalConnectedProducers on both the internal and the API
 * dispatcher when built, and removes them from both when a DisconnectedEvent arrives. The instance
 * subscribes itself on the internal dispatcher to receive that event, so the disconnect event must
 * be dispatched there.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;

import java.util.Set;

/**
 * Class used to set up additional event producers that start on connection
 */
public class AdditionalConnectedProducer {
    private final EventDispatcher internalEventDispatcher;
    private final EventDispatcher apiEventDispatcher;
    private final Set<Producer> producers;

    @Inject
    public AdditionalConnectedProducer(EventDispatcher internalEventDispatcher, @ApiBus EventDispatcher apiEventDispatcher, @AdditionalConnectedProducers Set<Producer> producers){
        this.internalEventDispatcher = internalEventDispatcher;
        this.apiEventDispatcher = apiEventDispatcher;
        this.producers = producers;
        for (Producer producer : producers) {
            internalEventDispatcher.add(producer);
            apiEventDispatcher.add(producer);
        }
        // Self-registration is what lets onDisconnected receive DisconnectedEvent; without it the
        // producers would never be removed.
        internalEventDispatcher.add(this);
    }

    @Subscribe
    public void onDisconnected(DisconnectedEvent event) {
        // Removing itself first means later DisconnectedEvents on this dispatcher no longer reach
        // this instance.
        internalEventDispatcher.remove(this);
        for (Producer producer : producers) {
            internalEventDispatcher.remove(producer);
            apiEventDispatcher.remove(producer);
        }
    }
}
