package com.mivilin.rescuesdk.internal.chat;

import com.annimon.stream.Stream;
import com.google.common.annotations.VisibleForTesting;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessageHeader;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

/**
 * A {@code MessageProcessor} is responsible for reading and dispatching protocol messages.
 */
public class MessageProcessor {

    private Logger log = InternalLoggerFactory.getClassLogger(getClass());
    private List<ProtocolMessageParser<? extends ProtocolMessage>> parsers = new ArrayList<>();
    /**
     * Lookup uses the exact runtime class of a message, so a subclass does not match its parent's
     * adapter.
     */
    private LinkedHashMap<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> adapters = new LinkedHashMap<>();
    /**
     * This is non-null while a message body announced by a header is being collected. Only
     * LongProtocolMessageReaderInstantiator sets it.
     */
    private LongProtocolMessageReader<? extends ProtocolMessage> reader;
    /**
     * Holds received text that has not been consumed by a parser yet.
     */
    private String pending = "";
    private final CharsetDecoder decoder = Charset.defaultCharset().newDecoder()
            .onMalformedInput(CodingErrorAction.REPLACE)
            .onUnmappableCharacter(CodingErrorAction.REPLACE);
    /**
     * Holds received bytes of a character that is not complete yet.
     */
    private ByteBuffer undecoded = ByteBuffer.allocate(0);

    /**
     * For each registered message class, every nested class implementing ProtocolMessageHeader
     * gets a reader instantiator. A header arriving in the stream then starts body collection.
     * Only directly nested classes are found. They are added last, so they replace any adapter
     * given for the same header class.
     */
    private void registerAdapters(Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> newAdapters) {
        Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> readers = new HashMap<>();
        // registers a reader instantiator for every protocol message header class nested in a registered message class
        Stream.of(newAdapters.entrySet())
                .map(Map.Entry::getKey)
                .filter(messageClass -> messageClass != null)
                .map(Class::getDeclaredClasses)
                .flatMap(nested -> Stream.of(nested))
                .filter(ProtocolMessageHeader.class::isAssignableFrom)
                .forEach(headerClass -> putInstantiator(readers, (Class<? extends ProtocolMessage>) headerClass));
        this.adapters.putAll(readers);
    }

    private void putInstantiator(Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> readers, Class<? extends ProtocolMessage> e) {
        readers.put(e, new LongProtocolMessageReaderInstantiator<>());
    }

    /**
     * Returns false when no adapter is mapped, which lets parseMessages try the next parser.
     */
    private boolean dispatchMessage(ProtocolMessage message) {
        Class<? extends ProtocolMessage> messageClass = message.getClass();
        MessageAdapter<? extends ProtocolMessage> adapter = adapters.get(messageClass);
        if (null != adapter) {
            ((MessageAdapter<ProtocolMessage>) adapter).handle(message);
            return true;
        }
        return false;
    }

    private void setReader(LongProtocolMessageReader<? extends ProtocolMessage> r) {
        reader = r;
    }

    private byte[] takeReaderBytes() {
        byte[] remainder = reader.remainderBytes();
        clearReader();
        return remainder;
    }

    /**
     * When the reader completes, the bytes past the end of its body are returned for parsing as
     * ordinary lines, and the reader is cleared. Bytes given to the reader are not parsed again,
     * so an empty remainder then leaves nothing to parse.
     */
    private byte[] reassemble(byte[] bytes) {
        byte[] readerBytes = null;
        byte[] effective = bytes;
        if (reader.isComplete()) {
            readerBytes = takeReaderBytes();

        } else {
            // Bytes of a character cut at the end of the header's chunk belong to the body.
            reader.append(takeUndecodedWith(bytes).array());
            effective = new byte[0];
            if (reader.isComplete()) {
                readerBytes = takeReaderBytes();
            }
        }
        if (null != readerBytes) {
            if (readerBytes.length > 0) {
                effective = readerBytes;
            }
        }
        return effective;
    }

    private void clearReader() {
        this.reader = null;
    }

    /**
     * Parsers are tried in list order, and the first message that has an adapter wins. The
     * remainder is cut at the length of message.serialize(), so a parser's messages must serialize
     * to exactly the text they consumed. If nothing parses, the remainder stays empty and the
     * pending text is dropped.
     */
    private String parseMessages(String s) {
        boolean dispatched = false;
        String remainder = "";
        for (ProtocolMessageParser<? extends ProtocolMessage> parser : parsers) {
            ProtocolMessage message = parser.parse(s);
            if (null != message) {
                String serialized = message.serialize();
                if (s.length() >= serialized.length()) {
                    remainder = s.substring(serialized.length());
                }
                dispatched = dispatchMessage(message);
                if (dispatched) {
                    break;
                }
            }
        }
        if (!dispatched) {
            log.warn("Unhandled chat message: {}", pending);
        }
        return remainder;
    }

    /**
     * The held bytes of an incomplete character followed by the given bytes, ready to read; the
     * held bytes are taken.
     */
    private ByteBuffer takeUndecodedWith(byte[] bytes) {
        ByteBuffer joined = ByteBuffer.allocate(undecoded.remaining() + bytes.length).put(undecoded).put(bytes);
        joined.flip();
        return joined;
    }

    private String decode(byte[] bytes) {
        ByteBuffer in = takeUndecodedWith(bytes);
        CharBuffer out = CharBuffer.allocate((int) (in.remaining() * decoder.maxCharsPerByte()) + 1);
        decoder.decode(in, out, false);
        undecoded = in;
        out.flip();
        return out.toString();
    }

    private boolean containsNewline(String s) {
        return s.indexOf('\n') != -1;
    }

    /**
     * Parsing only starts when the new chunk holds a newline. The loop continues while the
     * leftover text still holds one, so several messages in one chunk are all handled.
     */
    private void processChunk(byte[] bytes) {
        String chunk = decode(bytes);
        boolean hasNewline = containsNewline(chunk);
        this.pending = this.pending + chunk;
        while (hasNewline) {
            this.pending = parseMessages(this.pending);

            if (!containsNewline(this.pending) || this.pending.length() <= 0) {
                break;
            }
        }
    }

    /**
     * Processes the bytes received by a communicator.
     *
     * @param bytes the bytes received by the communicator.
     */
    public void receive(byte[] bytes) {
        // While a body is being collected, the bytes pass through the reader first.
        processChunk(reader != null ? reassemble(bytes) : bytes);
    }

    /**
     * Sets a set of adapters.
     * <p>
     * This method should be called before any messages are expected as the {@code MessageProcessor} uses these adapters
     * to process protocol messages.
     *
     * @param newAdapters the adapters of the {@code MessageProcessor}.
     */
    public void setAdapters(Map<Class<? extends ProtocolMessage>, MessageAdapter<? extends ProtocolMessage>> newAdapters) {
        // This replaces all earlier adapters and header readers.
        adapters = new LinkedHashMap<>();
        adapters.putAll(newAdapters);
        registerAdapters(newAdapters);
    }

    @VisibleForTesting
    public void setLogger(Logger log) {
        this.log = log;
    }

    /**
     * Sets the parsers this {@code MessageProcessor} uses to process the messages.
     * @param newParsers the parsers of this {@code MessageProcessor}.
     */
    public void setParsers(List<ProtocolMessageParser<? extends ProtocolMessage>> newParsers) {
        // The list is used as given, and its order decides which parser wins.
        this.parsers = newParsers;
    }

    /** Instantiates a {@link LongProtocolMessageReader}. */
    public class LongProtocolMessageReaderInstantiator<U extends ProtocolMessage> implements MessageAdapter<ProtocolMessageHeader<U>> {
        private void forwardMessage(MessageProcessor processor, ProtocolMessage msg) {
            processor.dispatchMessage(msg);
        }

        @Override
        public void handle(ProtocolMessageHeader<U> msg) {
            LongProtocolMessageReader<U> r;
            r = new LongProtocolMessageReader<>((m) -> forwardMessage(MessageProcessor.this, m));
            attachReader(r);
            r.handle(msg);
        }

        private void attachReader(LongProtocolMessageReader<? extends ProtocolMessage> r) {
            setReader(r);
        }
    }

}
