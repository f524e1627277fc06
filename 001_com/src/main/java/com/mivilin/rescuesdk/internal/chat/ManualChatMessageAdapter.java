/*
 * Turns a manual chat message into chat state events on the dispatcher.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.chat.event.ChatConnectedEvent;
import com.mivilin.rescuesdk.api.chat.event.ChatDisconnectedEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.messages.ManualChatMessage;
import com.mivilin.rescuesdk.internal.util.system.SystemClockWrapperImpl;

class ManualChatMessageAdapter implements MessageAdapter<ManualChatMessage> {

    private final EventDispatcher dispatcher;
    private final ChatChannelItem chatItem;

    public ManualChatMessageAdapter(ChatChannelItem chatItem, EventDispatcher dispatcher) {
        this.chatItem = chatItem;
        this.dispatcher = dispatcher;
    }

    @Override
    public void handle(ManualChatMessage msg) {
        // When chat is enabled, a new ChatClientImpl over the channel item is announced in a
        // ChatConnectedEvent and then added to the dispatcher. When chat is disabled, only a
        // ChatDisconnectedEvent is dispatched.
        if (msg.getEnabled()) {
            ChatClientImpl chat = new ChatClientImpl(chatItem, dispatcher, new SystemClockWrapperImpl());
            dispatcher.dispatch(new ChatConnectedEvent(chat));
            dispatcher.add(chat);
        } else {
            dispatcher.dispatch(new ChatDisconnectedEvent());
        }
    }
}
