package com.mivilin.rescuesdk.api.chat.event;

import com.mivilin.rescuesdk.internal.chat.event.ChatEvent;

/**
 * Event to signal that a chat message arrived from the technician.
 */
public final class RemoteChatMessageEvent extends ChatEvent {

    private final String message;

    public RemoteChatMessageEvent(final String message) {
        this.message = message;
    }

    /**
     * @return the text of the message
     */
    public String getMessage() {
        return message;
    }
}
