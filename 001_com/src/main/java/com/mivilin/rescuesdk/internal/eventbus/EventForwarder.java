package com.mivilin.rescuesdk.internal.eventbus;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;

/**
 * Utility class which forwards a subscribed event of any type to another
 * {@link EventDispatcher}.
 *
 * @see com.mivilin.rescuesdk.api.eventbus.EventDispatcher#add(Object)
 */
public class EventForwarder {

    private final EventDispatcher dispatcher;

    public EventForwarder(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Subscribes to generic RescueSDK {@link Event}s and forwards them to the wrapped dispatcher.
     */
    @Subscribe
    public void onEvent(Event event) {
        // No filtering: internal events pass too. Two forwarders aimed at each other's dispatchers
        // would bounce an event back and forth endlessly.
        dispatcher.dispatch(event);
    }

}
