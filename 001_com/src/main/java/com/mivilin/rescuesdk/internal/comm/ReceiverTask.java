/*
 * Reads framed packets from an input stream in a loop and hands each body to the VChannelItem
 * registered under the frame's channel id. Each frame is an 8-byte header, holding the channel id
 * and the body length, followed by the body. A zero length is skipped. A negative length, one
 * above 5840, or any IOException sets the shared stopped flag and ends the loop, after which the
 * Terminateable is notified. Because the AtomicBoolean comes from the caller, other tasks holding
 * it see the stop.
 */
package com.mivilin.rescuesdk.internal.comm;

import app.media.text.TextBuilders;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.util.EndianUtils;
import com.mivilin.rescuesdk.internal.util.StoppableTaskRunner;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;

/**
 * This class is responsible for receiving data from a connection and delivering it to the matching channel item
 */
public class ReceiverTask implements StoppableTaskRunner.Task {

    private final Logger log = InternalLoggerFactory.getClassLogger(getClass());

    public interface Factory {
        ReceiverTask create(AtomicBoolean stopped, InputStream input, Map<Integer, VChannelItem> channelItems, Terminateable terminateable, String connectionId);
    }

    public static class FactoryImpl implements Factory {

        private final Provider<BufferReader> readerProvider;

        @Inject
        public FactoryImpl(Provider<BufferReader> readerProvider) {
            this.readerProvider = readerProvider;
        }

        @Override
        public ReceiverTask create(AtomicBoolean stopped, InputStream input, Map<Integer, VChannelItem> channelItems, Terminateable terminateable, String connectionId) {
            // Each created task gets its own BufferReader from the provider.
            return new ReceiverTask(readerProvider.get(), stopped, input, channelItems, terminateable, connectionId);
        }
    }

    private final InputStream input;
    private final AtomicBoolean stopped;
    private final Map<Integer, VChannelItem> channels;
    private final BufferReader reader;
    private final String tag;

    private final Terminateable terminator;

    public ReceiverTask(BufferReader reader, AtomicBoolean stopped, InputStream input, Map<Integer, VChannelItem> channelItems, Terminateable terminateable, String connectionId) {
        this.tag = TextBuilders.concatStrings(connectionId, "Receiver");
        this.stopped = stopped;
        this.reader = reader;
        this.input = input;
        this.channels = channelItems;
        this.terminator = terminateable;
    }

    private byte[] readFully(byte[] buffer) throws IOException {
        return reader.readFully(input, buffer);
    }

    private void notifyTerminated() {
        terminator.terminate();
    }

    @Override
    public void onStart() {
        // The header array is reused for every frame; the result of readFully is assigned back
        // because that call returns the array to use.
        byte[] header = new byte[8];

        while (!stopped.get()) {

            try {
                header = readFully(header);

                int chId = EndianUtils.readInt(header, 0);
                int length = EndianUtils.readInt(header, 4);

                // A zero-length frame has no body, so the loop goes straight to the next header.
                if (length == 0) {
                    log.debug("[{}] Zero sized packet", tag);
                    continue;
                } else if (length < 0 || length > 5840) {
                    log.debug("[{}] {} sized packet is too large. Closing broken connection.", tag, length);
                    throw new IOException("broken connection detected");
                }

                byte[] body = new byte[length];
                body = readFully(body);

                // The body is read even when no item is registered for the channel id. This keeps
                // the stream positioned at the next header, and the data is dropped.
                VChannelItem channelItem = channels.get(chId);

                if (channelItem != null) {
                    channelItem.onReceive(body);
                }

            } catch (IOException e) {
                // Setting the shared flag before leaving lets onStop callers and other holders of
                // the flag see that the connection is gone.
                stopped.set(true);
                break;
            }
        }
        log.trace("[{}] receiver terminated.", tag);
        notifyTerminated();
    }

    @Override
    public void onStop() {
        // Only sets the flag. The loop checks it before reading each header, so a read already in
        // progress is not cut short by this call.
        stopped.set(true);
    }
}
