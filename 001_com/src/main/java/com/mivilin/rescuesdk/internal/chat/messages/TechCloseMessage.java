/*
 * Matches and sends the fixed line that tells this side the technician has closed the session.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

public class TechCloseMessage implements ProtocolMessage {
    /**
     * Used as both the parser prefix and the serialized text.
     */
    private final static String MESSAGE = "TECHCLOSE\n";

    public static class Parser extends StartsWithProtocolMessageParser<TechCloseMessage> {
        public Parser() {
            super(MESSAGE);
        }

        @Override
        public TechCloseMessage parseBody(String head) {
            return new TechCloseMessage();
        }
    }

    @Override
    public String serialize() {
        return MESSAGE;
    }
}
