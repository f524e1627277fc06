/*
 * Holds session parameters received from the server and derives from them whether chat starts
 * enabled. The nested Parser gets a header from Header.Parser, which builds on
 * BaseProtocolMessageHeaderParser and reads the body length from the text after the prefix.
 * createMessage then builds the message from that header's body, and the constructor looks up the
 * InitialChatState key. serialize writes the parameters back behind a header that gives their
 * character length.
 */
package com.mivilin.rescuesdk.internal.chat.messages;

import com.annimon.stream.Optional;
import com.mivilin.rescuesdk.internal.chat.BaseProtocolMessageHeaderParser;
import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;
import com.mivilin.rescuesdk.internal.util.MultiMap;

import java.util.Locale;

/** Message received from the server containing some session parameters */
public class SessionParameterMessage implements LongProtocolMessage {
    private final static String PREFIX = "SESSPARAMS:";

    private final String parameters;
    private boolean chatStateEnabled;

    public SessionParameterMessage(String parameters) {
        this.parameters = parameters;
        // MultiMap parses the raw parameter text. Optional turns a missing key into an empty
        // value.
        Optional<String> state = Optional.ofNullable(new MultiMap(parameters).getValueForKey("InitialChatState"));
        // Chat is off only when the value is exactly "0". For example, "0" gives false, while "2"
        // or a missing key, which defaults to "1", gives true.
        this.chatStateEnabled = !"0".equals(state.orElse("1"));
    }

    @Override
    public String serialize() {
        // This counts characters, whereas AppletParameterMessage counts bytes. The two agree only
        // for single-byte text.
        return String.format(Locale.US, "%s%d\n%s", PREFIX, parameters.length(), parameters);
    }

    public boolean getChatStateEnabled() {
        return chatStateEnabled;
    }

    /**
     * Returns null through HeaderAdapter when the header parser produces no header.
     */
    public static class Parser extends HeaderAdapter<SessionParameterMessage> {
        @Override
        public ProtocolMessageParser<ProtocolMessageHeader<SessionParameterMessage>> createHeaderParser() {
            return new Header.Parser();
        }

        @Override
        public SessionParameterMessage createMessage(ProtocolMessageHeader<SessionParameterMessage> header) {
            return new SessionParameterMessage(header.getBody());
        }
    }

    /** The first part of the message (SESSPARAMS:len\n), that also contains the length indicator of the message. */
    public static class Header extends ProtocolMessageHeader<SessionParameterMessage> {
        public Header(int length, String line, String body) {
            super(length, line, body);
        }

        @Override
        public ProtocolMessageParser<SessionParameterMessage> createParser() {
            return new SessionParameterMessage.Parser();
        }

        /** The parser for the session parameter message header */
        public static class Parser extends BaseProtocolMessageHeaderParser<SessionParameterMessage> {
            public Parser() {
                super(PREFIX);
            }

            @Override
            public int getBodyLength(String head) {
                // Everything after the prefix must be digits. For example, "SESSPARAMS:42" gives
                // 42, and any other trailing text makes parseInt throw NumberFormatException.
                return Integer.parseInt(head.substring(prefix.length()));
            }

            @Override
            public ProtocolMessageHeader<SessionParameterMessage> createHeader(int length, String head, String body) {
                return new Header(length, head, body);
            }
        }
    }
}
