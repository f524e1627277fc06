/*
 * Dispatches the single event given at construction each time a protocol message reaches this
 * adapter; the message content is ignored, so the same event instance is dispatched again for
 * every message.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

public class EventSenderMessageAdapter implements MessageAdapter<ProtocolMessage> {
    Event event;
    EventDispatcher dispatcher;

    public EventSenderMessageAdapter(Event event, EventDispatcher dispatcher) {
        this.event = event;
        this.dispatcher = dispatcher;
    }

    @Override
    public void handle(ProtocolMessage msg) {
        dispatcher.dispatch(event);
    }
}
