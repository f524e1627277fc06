/*
 * Opens chat when session parameters enable it, creating a ChatClientImpl, dispatching a
 * ChatConnectedEvent for it and adding it to the dispatcher.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.chat.event.ChatConnectedEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.SessionParameterMessage;
import com.mivilin.rescuesdk.internal.util.system.SystemClockWrapperImpl;

class SessionParameterMessageAdapter implements MessageAdapter<SessionParameterMessage> {

    private final EventDispatcher dispatcher;

    private final ChatChannelItem chatItem;

    @Inject
    public SessionParameterMessageAdapter(ChatChannelItem chatItem, EventDispatcher dispatcher) {
        this.chatItem = chatItem;
        this.dispatcher = dispatcher;
    }

    @Override
    public void handle(SessionParameterMessage msg) {
        // When chat state is disabled nothing is dispatched, unlike the manual chat adapter, which
        // then reports a disconnect.
        if (msg.getChatStateEnabled()) {
            ChatClientImpl chat = new ChatClientImpl(chatItem, dispatcher, new SystemClockWrapperImpl());
            dispatcher.dispatch(new ChatConnectedEvent(chat));
            dispatcher.add(chat);
        }
    }

}
