/*
 * Matches and sends the fixed line that requests a one-time permission.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

public class ReqOneTimePermMessage implements ProtocolMessage {
    /**
     * The same constant is the parser's prefix and the serialized text, so both directions use
     * identical wording.
     */
    private static final String MESSAGE = "REQONETIMEPERM\n";

    public static class Parser extends StartsWithProtocolMessageParser<ReqOneTimePermMessage> {
        public Parser() {
            super(MESSAGE);
        }

        @Override
        public ReqOneTimePermMessage parseBody(String head) {
            return new ReqOneTimePermMessage();
        }
    }

    @Override
    public String serialize() {
        return MESSAGE;
    }
}
