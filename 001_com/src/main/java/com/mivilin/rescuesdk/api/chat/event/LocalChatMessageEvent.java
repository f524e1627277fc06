package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.internal.chat.event.ChatEvent;

/**
 * Event to signal that the user sent a chat message to the technician.
 */
public final class LocalChatMessageEvent extends ChatEvent {

    private final String message;

    public LocalChatMessageEvent(final String message) {
        this.message = message;
    }

    /**
     * @return the text of the message
     */
    public String getMessage() {
        return message;
    }
}
