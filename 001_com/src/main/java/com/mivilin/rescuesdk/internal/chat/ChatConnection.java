package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

/**
 * Sending chat messages to the other side of the connection.
 */
public interface ChatConnection {
    
    /**
     * Sends <b>message</b> to the other side.
     *
     * @param message is a {@link ProtocolMessage} to send
     */
    void send(ProtocolMessage message);
}
