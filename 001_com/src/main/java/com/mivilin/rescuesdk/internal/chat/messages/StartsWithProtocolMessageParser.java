package com.mivilin.rescuesdk.internal.chat.messages;

/** A message parser implementation for the simplest protocol messages, which only check if a message starts with the
 * expected header. */
/* pkg */ abstract class StartsWithProtocolMessageParser<T extends ProtocolMessage> extends BaseProtocolMessageParser<T> {

    private final String prefix;

    public StartsWithProtocolMessageParser(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accepts(String head) {
        // Only the prefix is checked; any text after it is accepted and ignored.
        return head.startsWith(prefix);
    }
}
