/*
 * Carries one chat text in both directions. serialize writes it as a MSG header line that
 * announces the text's byte length, followed by the text. The nested Parser hands the raw input to
 * Header.Parser. That parser reads the announced length, cuts the body to it and returns a Header.
 * createMessage then turns that header's body into a ChatProtocolMessage. Header.createParser
 * leads back to the message parser, so the header and message parsers can each reach the other.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

import java.util.Locale;

/** Message to send chat text to the other peer. */
public class ChatProtocolMessage implements LongProtocolMessage {
    private String text;

    public ChatProtocolMessage(final String text) {
        this.text = text;
    }

    @Override
    public String serialize() {
        // The length is the byte count in the default charset, so a multi-byte character counts
        // more than once. For example, "hi" becomes "MSG:2\nhi".
        return String.format(Locale.US, "MSG:%d\n%s", text.getBytes().length, text);
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatProtocolMessage)) {
            return false;
        }

        ChatProtocolMessage other = (ChatProtocolMessage) obj;

        // Null-safe: two messages that both hold null text are equal. This is kept consistent with
        // hashCode, which maps null to 0.
        return (text != null) ? text.equals(other.text) : (other.text == null);
    }

    @Override
    public int hashCode() {
        return (text != null) ? text.hashCode() : 0;
    }

    /**
     * parse is final in HeaderAdapter and returns null when the header parser rejects the input.
     * Otherwise the body that has been cut to length becomes the text.
     */
    public static class Parser extends HeaderAdapter<ChatProtocolMessage> {
        @Override
        public ProtocolMessageParser<ProtocolMessageHeader<ChatProtocolMessage>> createHeaderParser() {
            return new Header.Parser();
        }

        @Override
        public ChatProtocolMessage createMessage(ProtocolMessageHeader<ChatProtocolMessage> header) {
            return new ChatProtocolMessage(header.getBody());
        }
    }

    /** The first part of the message (MSG:len\n), that also contains the length indicator of the message. */
    public static class Header extends ProtocolMessageHeader<ChatProtocolMessage> {
        /**
         * line holds the first line without its newline, which getLine adds back. body holds the
         * text after that line.
         */
        public Header(int length, String line, String body) {
            super(length, line, body);
        }

        @Override
        public ProtocolMessageParser<ChatProtocolMessage> createParser() {
            return new ChatProtocolMessage.Parser();
        }

        // Message parser factory for the general message header parser base
        public static class Parser extends ProtocolMessageHeader.Parser<ChatProtocolMessage> {
            public Parser() {
                // The prefix includes the colon, so the length digits follow it directly.
                super("MSG:");
            }

            @Override
            public ProtocolMessageHeader<ChatProtocolMessage> createHeader(int length, String head, String body) {
                return new Header(length, head, body);
            }
        }
    }
}
