/*
 * Matches and sends the fixed line that requests the log file.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

public class ReqLogFileMessage implements ProtocolMessage {
    /**
     * The same constant serves as the matching prefix and as the serialized form, so the two stay
     * in step.
     */
    private static final String MESSAGE = "REQLOGFILE\n";

    public static class Parser extends StartsWithProtocolMessageParser<ReqLogFileMessage> {
        public Parser() {
            super(MESSAGE);
        }

        @Override
        public ReqLogFileMessage parseBody(String head) {
            return new ReqLogFileMessage();
        }
    }

    @Override
    public String serialize() {
        return MESSAGE;
    }
}
