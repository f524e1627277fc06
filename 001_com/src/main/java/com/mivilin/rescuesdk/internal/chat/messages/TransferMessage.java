/*
 * Matches and sends the fixed TRANSFER line that marks a transferred session.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

/** Message sent to client for handling a transferred session. */
public class TransferMessage implements ProtocolMessage {
    /**
     * Serves as the parser prefix and as the serialized form, so outgoing and incoming wording
     * match.
     */
    private final static String MESSAGE = "TRANSFER\n";

    public static class Parser extends StartsWithProtocolMessageParser<TransferMessage> {
        public Parser() {
            super(MESSAGE);
        }

        @Override
        public TransferMessage parseBody(String head) {
            return new TransferMessage();
        }
    }

    @Override
    public String serialize() {
        return MESSAGE;
    }
}
