/*
 * Handles the typing notice that carries a parameter. It accepts any parameter and always sends 0.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

/** Typing notification. */
public class TypingMessage implements ProtocolMessage {

    public static class Parser extends StartsWithProtocolMessageParser<TypingMessage> {

        public Parser() {
            // The value after the colon is neither read nor kept.
            super("TYPING:");
        }

        @Override
        public TypingMessage parseBody(String head) {
            return new TypingMessage();
        }
    }

    @Override
    public String serialize() {
        return "TYPING:0\n";
    }
}
