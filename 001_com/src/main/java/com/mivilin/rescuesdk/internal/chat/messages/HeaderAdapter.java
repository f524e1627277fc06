package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

/** An adapter for protocol messages with a header and a body. */
public abstract class HeaderAdapter<T extends ProtocolMessage> implements ProtocolMessageParser<T> {

    /** The parser handling the header part of the message. */
    abstract public ProtocolMessageParser<ProtocolMessageHeader<T>> createHeaderParser();

    /** Creates the full message. */
    abstract public T createMessage(ProtocolMessageHeader<T> header);

    /**
     * A fresh header parser is created on every call. Returns null when the header parser rejects
     * the head, without calling createMessage.
     */
    @Override
    public final T parse(String head) {
        ProtocolMessageParser<ProtocolMessageHeader<T>> headerParser = createHeaderParser();
        ProtocolMessageHeader<T> header = headerParser.parse(head);
        if (header != null) {
            return createMessage(header);
        }

        return null;
    }
}
