/*
 * Carries the technician's name. It sends the name after the NICK prefix and, when parsing,
 * rebuilds a Technician from the text that follows the prefix.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.api.session.Technician;
import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

import java.util.Locale;

/** Message with the name of the technician / nickname */
public class NickMessage implements ProtocolMessage {
    public final static String PREFIX = "NICK:";
    private Technician technician;
    public NickMessage(Technician technician) {
        this.technician = technician;
    }

    @Override
    public String serialize() {
        // Requires a technician. For example, a name of tech1 becomes "NICK:tech1\n".
        return String.format(Locale.US, "%s%s\n", PREFIX, technician.getName());
    }

    public Technician getTechnician() {
        return technician;
    }

    public static class Parser implements ProtocolMessageParser<NickMessage> {

        @Override
        public NickMessage parse(String head) {
            if (head.startsWith(PREFIX)) {
                // Takes the text between the prefix and the first newline, so "NICK:tech1\n"
                // yields tech1. Without a newline, substring throws.
                String name = head.substring(PREFIX.length(), head.indexOf("\n"));
                Technician technician = new Technician(name);
                return new NickMessage(technician);
            }
            return null;
        }
    }
}
