package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.api.chat.ChatClient;

/**
 * Event to signal that the chat is connected; its client sends messages to the technician.
 */
public final class ChatConnectedEvent extends ChatConnectionStateEvent {

    private final ChatClient chatClient;

    public ChatConnectedEvent(final ChatClient chatClient) {
        this.chatClient = chatClient;
    }

    public ChatClient getChatClient() {
        return chatClient;
    }
}
