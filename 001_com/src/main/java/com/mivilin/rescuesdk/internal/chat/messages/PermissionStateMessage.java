/*
 * Always sends "CHATPERM:-1\n". When parsing, it accepts any CHATPERM line and ignores its value.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

import java.util.Locale;

public class PermissionStateMessage implements ProtocolMessage {
    private static final String PREFIX = "CHATPERM:";
    private static final String FORMAT = PREFIX + "%d\n";

    /**
     * -1 is the only value sent. The parser never reads the number that comes in.
     */
    private static final int NO_PERMISSION = -1;

    @Override
    public String serialize() {
        return String.format(Locale.US, FORMAT, NO_PERMISSION);
    }

    public static class Parser implements ProtocolMessageParser<PermissionStateMessage> {
        @Override
        public PermissionStateMessage parse(String head) {
            if (head.startsWith(PREFIX)) {
                // we don't really care for the value
                return new PermissionStateMessage();
            }
            return null;
        }
    }
}
