package com.mivilin.rescuesdk.api.chat;

/**
 * Sends chat messages to the technician; messages in both directions arrive as events.
 */
public interface ChatClient {

    void sendMessage(String message);

    void sendTyping();
}
