package com.mivilin.rescuesdk.internal.chat.event;

import com.mivilin.rescuesdk.internal.chat.ChatConnection;

/**
 * Event to indicate that a {@link ChatConnection} has been established. The event carries the supplied
 * {@link ChatConnection}.
 */
public class ChatChannelConnectedEvent extends ChatChannelConnectionStateEvent {

    final ChatConnection connection;

    public ChatChannelConnectedEvent(ChatConnection connection) {
        // The connection is stored as given and is not checked for null; getConnection returns
        // that same reference.
        this.connection = connection;
    }

    public ChatConnection getConnection() {
        return connection;
    }

}
