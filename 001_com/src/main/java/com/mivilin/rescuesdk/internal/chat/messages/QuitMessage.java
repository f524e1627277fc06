/*
 * Ends the session by sending "QUIT\n". The parser matches any head that starts with QUIT.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

/** Message to end the session. */
public class QuitMessage implements ProtocolMessage {

    public static class Parser extends StartsWithProtocolMessageParser<QuitMessage> {

        public Parser() {
            // No newline is in the prefix, so the parser accepts QUIT whether or not a newline
            // follows.
            super("QUIT");
        }

        @Override
        public QuitMessage parseBody(String head) {
            return new QuitMessage();
        }
    }

    @Override
    public String serialize() {
        return "QUIT\n";
    }
}
