/*
 * Carries a URL in a length-prefixed form. serialize writes "URL:" followed by the character
 * count, a newline and the URL. The nested Parser asks Header.Parser for a header, which holds the
 * announced length, the first line and the body cut to that length. createMessage then takes that
 * body as the URL. Header.createParser returns the message parser, so the two parsers link to each
 * other.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

import java.util.Locale;

public class UrlMessage implements LongProtocolMessage {
    private String url;

    public UrlMessage(String url) {
        this.url = url;
    }

    @Override
    public String serialize() {
        // String.length counts characters, unlike the byte count in ChatProtocolMessage. For
        // example, "abc" becomes "URL:3\nabc".
        return String.format(Locale.US, "URL:%d\n%s", url.length(), url);
    }

    public String getUrl() {
        return url;
    }

    public static class Parser extends HeaderAdapter<UrlMessage> {
        @Override
        public ProtocolMessageParser<ProtocolMessageHeader<UrlMessage>> createHeaderParser() {
            return new Header.Parser();
        }

        @Override
        public UrlMessage createMessage(ProtocolMessageHeader<UrlMessage> header) {
            // The body has already been cut to the announced length, or kept whole if it is
            // shorter.
            return new UrlMessage(header.getBody());
        }
    }

    /**
     * The first part of the message (URL:len\n), that also contains the length indicator of the message.
     */
    public static class Header extends ProtocolMessageHeader<UrlMessage> {
        public Header(int length, String line, String body) {
            super(length, line, body);
        }

        @Override
        public ProtocolMessageParser<UrlMessage> createParser() {
            return new UrlMessage.Parser();
        }

        /** The parser constructor for the general message header parser base */
        public static class Parser extends ProtocolMessageHeader.Parser<UrlMessage> {
            public Parser() {
                // The colon is part of the prefix, so the length digits follow it directly.
                super("URL:");
            }

            @Override
            public ProtocolMessageHeader<UrlMessage> createHeader(int length, String head, String body) {
                return new Header(length, head, body);
            }
        }
    }
}
