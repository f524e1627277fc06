package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.slf4j.Logger;

/**
 * Handles protocol messages with body.
 */
public class LongProtocolMessageReader<V extends ProtocolMessage> implements MessageAdapter<ProtocolMessageHeader<V>> {

    private final Logger log = InternalLoggerFactory.getClassLogger(getClass());
    private final FullMessageListener<V> listener;

    ProtocolMessageParser<V> parser;
    private ProtocolMessageHeader<V> header;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    protected int expectedLength;
    private byte[] remainder = new byte[0];

    public LongProtocolMessageReader(FullMessageListener<V> listener) {
        this.listener = listener;
    }

    /**
     * Lengths are counted in bytes of the platform default charset. Once the expected length is
     * reached, the extra bytes are kept as the remainder, and the header line plus the body is
     * parsed. The bytes are kept as they are and decoded only then, so a character split between
     * chunks stays whole.
     */
    public void append(byte[] bytes) {
        int remaining = remainingLength();
        if (bytes.length < remaining) {
            buffer.write(bytes, 0, bytes.length);
        } else {
            // With expectedLength 10 and 6 bytes already buffered, a 7-byte chunk adds 4 bytes to
            // the buffer and leaves 3 bytes as the remainder.
            buffer.write(bytes, 0, remaining);
            remainder = Arrays.copyOfRange(bytes, remaining, bytes.length);
            dispatchMessage(header.getLine() + buffer.toString());
        }
    }

    public byte[] remainderBytes() {
        return remainder;
    }

    /**
     * A header starts a new message. Body text that arrived with the header counts toward its
     * length, so a short body may be dispatched at once.
     */
    @Override
    public void handle(ProtocolMessageHeader<V> msg) {
        this.header = msg;
        buffer.reset();
        parser = msg.createParser();
        expectedLength = header.getLength();
        append(header.getBody().getBytes());
    }

    public int remainingLength() {
        return expectedLength - buffer.size();
    }

    public boolean isComplete() {
        return remainingLength() == 0;
    }

    /**
     * A null result from the header's parser drops the message with only a warning.
     */
    public void dispatchMessage(String msg) {
        V result = parser.parse(msg);
        if (null != result) {
            listener.onMessage(result);

        } else {
            log.warn("Unable to parse chat message: {}", msg);
        }
    }

    public interface FullMessageListener<U> {
        void onMessage(U msg);
    }
}
