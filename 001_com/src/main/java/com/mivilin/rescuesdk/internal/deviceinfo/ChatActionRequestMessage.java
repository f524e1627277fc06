/*
 * Immutable request message of the chat-action protocol: a header line "REQ:id:type:length"
 * followed by a body. Header.Parser recognises lines starting with "REQ:" and reads the body
 * length from the fourth colon-separated field. Parser then builds the message from the header
 * line's second field (id) and third field (type), and uses the body as the data. The two parsers
 * refer to each other: Parser.createHeaderParser returns a Header.Parser, and Header.createParser
 * returns a Parser.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.mivilin.rescuesdk.internal.chat.BaseProtocolMessageHeaderParser;
import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;
import com.mivilin.rescuesdk.internal.chat.messages.HeaderAdapter;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;

import java.util.Locale;

public final class ChatActionRequestMessage implements ProtocolMessage {
    private final int id;
    private final String type;
    private final String data;

    public ChatActionRequestMessage(int id, String type, String data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    @Override
    public String serialize() {
        // REQ:id:type:length
        // data
        return String.format(Locale.US, "REQ:%d:%s:%d\n%s", id, type, data.length(), data);
    }

    public String getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatActionRequestMessage)) return false;

        ChatActionRequestMessage that = (ChatActionRequestMessage) o;

        if (id != that.id) return false;
        // Compares type and data null-safely, so two messages with null fields of the same id are
        // equal.
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return data != null ? data.equals(that.data) : that.data == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, keeping equal messages at equal hash codes.
        int result = id;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatActionRequestMessage{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * Header type for REQ messages. Its createParser gives the step that turns a parsed header
     * into a ChatActionRequestMessage.
     */
    public static class Header extends ProtocolMessageHeader<ChatActionRequestMessage> {
        public Header(int bodyLength, String line, String body) {
            super(bodyLength, line, body);
        }

        @Override
        public ProtocolMessageParser<ChatActionRequestMessage> createParser() {
            return new ChatActionRequestMessage.Parser();
        }

        public static class Parser extends BaseProtocolMessageHeaderParser {

            public Parser() {
                // Header lines must start with this prefix to be handled by this parser.
                super("REQ:"); // NON-NLS
            }

            @Override
            public ProtocolMessageHeader<ChatActionRequestMessage> createHeader(
                    int bodyLength,
                    String line,
                    String body
            ) {
                return new Header(bodyLength, line, body);
            }

            @Override
            public int getBodyLength(String header) {
                // Delegates to Parser, so both parsers read the length from the same field.
                return ChatActionRequestMessage.Parser.getBodyLength(header);
            }
        }
    }

    public static class Parser extends HeaderAdapter<ChatActionRequestMessage> {

        /**
         * Reads the fourth colon-separated field. For example, "REQ:12:DEVICE:5" gives 5.
         */
        public static int getBodyLength(String header) {
            return extractLength(header);
        }

        private static int extractId(String header) {
            try {
                // Splitting "REQ:12:DEVICE:5" on ':' gives REQ, 12, DEVICE and 5, so index 1 is
                // the id 12. A missing field or a non-number becomes a RuntimeException carrying
                // the header text, and the original exception is not attached.
                return Integer.parseInt(header.split(":")[1]); // NON-NLS
            } catch (Exception e) {
                throw new RuntimeException("Unable to parse ID from \"" + header + "\""); //NON-NLS
            }
        }

        private static int extractLength(String header) {
            try {
                // Index 3 is the body length. A type containing ':' would shift the fields and
                // make this read the wrong one.
                return Integer.parseInt(header.split(":")[3]); // NON-NLS
            } catch (Exception e) {
                throw new RuntimeException("Unable to parse LENGTH from \"" + header + "\""); //NON-NLS
            }
        }

        private static String extractType(String header) {
            try {
                // Index 2 is the type string, returned without trimming.
                return header.split(":")[2]; // NON-NLS
            } catch (Exception e) {
                throw new RuntimeException("Unable to parse TYPE from \"" + header + "\""); //NON-NLS
            }
        }

        @Override
        public ProtocolMessageParser<ProtocolMessageHeader<ChatActionRequestMessage>> createHeaderParser() {
            return new Header.Parser();
        }

        @Override
        public ChatActionRequestMessage createMessage(ProtocolMessageHeader<ChatActionRequestMessage> header) {
            String headerLine = header.getLine();
            int requestId = extractId(headerLine);
            String requestType = extractType(headerLine);

            // The length field is not checked against the body here; the body arrives already cut
            // by the header parsing.
            return new ChatActionRequestMessage(requestId, requestType, header.getBody());
        }
    }
}
