package com.mivilin.rescuesdk.internal.chat.messages;

import com.mivilin.rescuesdk.internal.chat.ProtocolMessageParser;

/** The first part of the message, which generally stores the length of the message body. */
public abstract class ProtocolMessageHeader<T extends ProtocolMessage> implements ProtocolMessage {

    private int length;
    private String line;
    private String body;

    public ProtocolMessageHeader(final int length, final String line, final String body) {
        this.length = length;
        this.line = line;
        this.body = body;
    }

    /**
     * Rebuilds the message as the first line, a newline, then the body that was kept.
     */
    @Override
    public String serialize() {
        return getLine() + getBody();
    }

    /** Returns the full first line of the message. */
    public String getLine() {
        return line + "\n";
    }

    /** Returns the body of the message, eg. the part which is after the newline character. */
    public String getBody() {
        return body;
    }

    abstract public ProtocolMessageParser<T> createParser();

    public int getLength() {
        return length;
    }

    /**
     * Abstract base class for parsing protocol message headers.<br>
     * <b>Caveat:</b> Incorrect length parameters might lead to messy message. Caller should validate the length is correct.
     */
    public abstract static class Parser<U extends ProtocolMessage> implements ProtocolMessageParser<ProtocolMessageHeader<U>> {
        protected String prefix;

        /**
         * @param prefix The prefix for the header; it is generally starting with the following structure: PREFIX:length\n
         */
        public Parser(final String prefix) {
            this.prefix = prefix;
        }

        abstract public ProtocolMessageHeader<U> createHeader(int length, String head, String body);

        /**
         * Returns null when the prefix or the line break is missing. A non-numeric length makes
         * Integer.parseInt throw NumberFormatException.
         */
        @Override
        public ProtocolMessageHeader<U> parse(String head) {
            if (head.startsWith(prefix)) {
                int separatorIndex = head.indexOf(':', prefix.length());
                if (separatorIndex != -1) {
                    int length = Integer.parseInt(head.substring(prefix.length(), separatorIndex));
                    // The header line ends at the first newline in the whole head; the body is
                    // everything after it.
                    int breakIndex = head.indexOf('\n');
                    if (breakIndex != -1) {
                        // The stored line has no trailing newline; getLine() adds it back.
                        String line = head.substring(0, breakIndex);
                        String body = head.substring(breakIndex + 1);
                        // Cut the body to the announced length; a shorter body is kept whole.
                        body = body.substring(0, Math.min(body.length(), length));
                        // The length passed on is the announced one, even when the kept body is
                        // shorter.
                        return createHeader(length, line, body);
                    }
                }
            }

            return null;
        }
    }
}
