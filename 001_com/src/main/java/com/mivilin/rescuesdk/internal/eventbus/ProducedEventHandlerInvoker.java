/*
 * Pairs one value, taken from the producer once when of is called, with a list of handlers.
 * invokeAll passes that value to each handler whose parameter type accepts the value's runtime
 * class, in list order.
 */
package com.mivilin.rescuesdk.internal.eventbus;

import com.annimon.stream.Stream;
import com.mivilin.rescuesdk.api.eventbus.Producer;

import java.util.Iterator;
import java.util.List;

/**
 * Delivers a producer's value to those handlers that accept its type.
 */
class ProducedEventHandlerInvoker {

    private ProducedEventHandlerInvoker(Object producedValue, List<EventHandler> handlers) {
        this.producedValue = producedValue;
        this.handlers = handlers;
    }

    public static boolean matches(ProducedEventHandlerInvoker invoker, EventHandler handler) {
        return invoker.acceptsValue(handler);
    }

    public static ProducedEventHandlerInvoker of(Producer producer, List<EventHandler> handlers) {
        return new ProducedEventHandlerInvoker(producer.produce(), handlers);
    }

    private Object producedValue;


    private List<EventHandler> handlers;

    private boolean acceptsValue(EventHandler eventHandler) {
        // A handler taking Event accepts any Event value, while a handler taking a subclass
        // rejects a value whose class is only the superclass.
        return eventHandler.getEventType().isAssignableFrom(producedValue.getClass());
    }

    private void invokeHandler(EventHandler eventHandler) {
        eventHandler.invoke(producedValue);
    }

    public void invokeAll() {
        // The kind-0 ProducerHandlerFilter is used here only for its test, which calls matches
        // with this invoker.
        Stream stream = Stream.of(handlers).filter(new ProducerHandlerFilter(this, 0));
        Iterator iterator = stream.iterator();
        while (iterator.hasNext()) {
            invokeHandler((EventHandler) iterator.next());
        }
    }

}
