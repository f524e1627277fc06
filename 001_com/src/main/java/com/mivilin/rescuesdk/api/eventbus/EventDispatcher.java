package com.mivilin.rescuesdk.api.eventbus;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The event bus of a session: objects with {@link Subscribe} methods are added to it, and each
 * dispatched event reaches the handlers that accept its type.
 */
public interface EventDispatcher {

    void add(Object subscriber);

    void remove(Object subscriber);

    void dispatch(Event event);
}
