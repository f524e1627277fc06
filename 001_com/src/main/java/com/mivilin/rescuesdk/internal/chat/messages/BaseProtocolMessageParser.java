package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

/** Abstract base class for custom message parser implementations. */
/* pkg */ abstract class BaseProtocolMessageParser<T extends ProtocolMessage> implements ProtocolMessageParser<T> {
    /** Determines the type of message by examining the beginning of the full sent message, and return TRUE if the the given message
     * is handled by this parser. */
    abstract public boolean accepts(String head);

    /** Returns a parsed message object, created by the message body. */
    abstract public T parseBody(String body);

    /**
     * Final so subclasses only decide acceptance and construction. parseBody receives the whole
     * head, not just the part after the header. Returns null for heads this parser does not
     * accept.
     */
    @Override
    public final T parse(String head) {
        if (accepts(head)) {
            return parseBody(head);
        }
        return null;
    }
}
