package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

/**
 * Common interface for callbacks handling the parsed protocol messages.
 *
 * @param <T> type of the protocol message this {@code MessageAdapter} can process.
 */
public interface MessageAdapter<T extends ProtocolMessage> {
    /**
     * This is called for messages whose exact runtime class is mapped to this adapter.
     */
    void handle(T msg);
}
