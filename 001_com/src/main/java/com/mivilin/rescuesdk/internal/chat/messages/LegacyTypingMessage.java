/*
 * Handles the parameterless typing notice, which is sent and matched as "TYPING\n".
 */
package com.mivilin.rescuesdk.internal.chat.messages;

/** Typing notification in its legacy form, without a parameter. */
public class LegacyTypingMessage implements ProtocolMessage {

    public static class Parser extends StartsWithProtocolMessageParser<LegacyTypingMessage> {

        public Parser() {
            // The newline in the prefix keeps "TYPING:0\n", which belongs to TypingMessage, from
            // matching here.
            super("TYPING\n");
        }

        @Override
        public LegacyTypingMessage parseBody(String head) {
            return new LegacyTypingMessage();
        }
    }


    @Override
    public String serialize() {
        return "TYPING\n";
    }
}
