/*
 * Switches chat on or off as "MANUALCHAT:1\n" or "MANUALCHAT:0\n", and parses the same form back.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

import java.util.Locale;

/** Message to enable/disable chat */
public class ManualChatMessage implements ProtocolMessage {
    public final static String PREFIX = "MANUALCHAT:";
    private boolean enabled;
    public ManualChatMessage(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String serialize() {
        return String.format(Locale.US, "%s%s\n", PREFIX, enabled ? "1" : "0");
    }

    public boolean getEnabled() {
        return enabled;
    }

    public static class Parser implements ProtocolMessageParser<ManualChatMessage> {

        @Override
        public ManualChatMessage parse(String head) {
            if (head.startsWith(PREFIX)) {
                // The head must contain a newline after the prefix. Otherwise indexOf returns -1
                // and substring throws.
                String status = head.substring(PREFIX.length(), head.indexOf("\n"));
                // Only the exact value "1" means enabled. Any other value, such as "0", "2" or an
                // empty one, gives false.
                boolean enabled = status.contentEquals("1");
                return new ManualChatMessage(enabled);
            }
            return null;
        }
    }
}
