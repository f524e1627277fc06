/*
 * Carries a bit set of supported options. Zero is written as an empty value.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

import java.util.Locale;

/** Message with supported options */
public class OptionsMessage implements ProtocolMessage {

    private int options;

    public OptionsMessage(int options) {
        this.options = options;
    }

    /**
     * Leaves options at 0, so a parsed message serializes back as "OPTIONS:\n".
     */
    private OptionsMessage() {}

    @Override
    public String serialize() {
        // Zero is written with no number rather than "OPTIONS:0\n".
        if (options == 0) {
            return "OPTIONS:\n";
        } else {
            return String.format(Locale.US, "OPTIONS:%d\n", options);
        }
    }

    public static class Parser implements ProtocolMessageParser<OptionsMessage> {

        @Override
        public OptionsMessage parse(String head) {
            // Only the empty form is recognised. A head such as "OPTIONS:9\n" returns null.
            if (head.startsWith("OPTIONS:\n")) {
                return new OptionsMessage();
            }

            return null;
        }
    }
}
