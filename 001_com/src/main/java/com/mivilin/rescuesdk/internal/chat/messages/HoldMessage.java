/*
 * Parses and sends the fixed HOLD line, which tells the peer that the session is paused.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

/** Informs Rescue that the session is paused. */
public class HoldMessage implements ProtocolMessage {

    public static class Parser extends BaseProtocolMessageParser<HoldMessage> {
        @Override
        public boolean accepts(String head) {
            // An exact match, unlike the startsWith parsers: "HOLD\n" followed by any further text
            // is rejected.
            return head.equals(HOLD_MESSAGE);
        }

        @Override
        public HoldMessage parseBody(String head) {
            return new HoldMessage();
        }
    }

    private final static String HOLD_MESSAGE = "HOLD\n";

    @Override
    public String serialize() {
        return HOLD_MESSAGE;
    }
}
