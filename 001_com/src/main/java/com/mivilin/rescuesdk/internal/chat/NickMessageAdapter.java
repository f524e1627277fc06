/*
 * Reports a technician joining by dispatching a TechnicianConnectedEvent that carries the
 * technician taken from each nick message.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.NickMessage;
import com.mivilin.rescuesdk.internal.event.TechnicianConnectedEvent;

class NickMessageAdapter implements MessageAdapter<NickMessage> {

    private final EventDispatcher dispatcher;

    public NickMessageAdapter(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void handle(NickMessage msg) {
        dispatcher.dispatch(new TechnicianConnectedEvent(msg.getTechnician()));
    }

}
