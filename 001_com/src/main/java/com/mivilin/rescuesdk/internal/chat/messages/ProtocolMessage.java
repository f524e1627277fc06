package com.mivilin.rescuesdk.internal.chat.messages;

/** An abstract message sent to or received from the Rescue chat channel. */
public interface ProtocolMessage {
    /** Serializes the full message for sending it to the chat channel. */
    String serialize();
}
