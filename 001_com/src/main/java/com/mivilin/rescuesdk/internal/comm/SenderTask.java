/*
 * Collects PrioritizedPackets through enqueue and, in onStart, writes each one to an output stream
 * as an 8-byte little-endian header (channel id, payload length) followed by the payload bytes.
 * The queue's ordering decides which pending packet goes out next. Polling uses a one-second
 * timeout, so an idle loop rechecks the shared stopped flag about once a second. A write failure
 * or any other exception sets the flag, and the Terminateable is then notified. waitUntilDrained
 * blocks a caller until the queue is empty or the task has stopped.
 */
package com.mivilin.rescuesdk.internal.comm;

import app.media.text.TextBuilders;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.session.ws.Heartbeat;
import com.mivilin.rescuesdk.internal.util.StoppableTaskRunner;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;

/**
 * This task is used to send packets in the requested order and update the heartbeat.
 */
public class SenderTask implements StoppableTaskRunner.Task {

    private final Logger log = InternalLoggerFactory.getClassLogger(getClass());

    public interface Factory {
        SenderTask create(AtomicBoolean stopped, OutputStream output, Heartbeat heartbeat, Terminateable terminateable, String connectionId);
    }

    public static class FactoryImpl implements Factory {

        private final Provider<Waiter> waiterProvider;

        @Inject
        public FactoryImpl(Provider<Waiter> waiterProvider) {
            this.waiterProvider = waiterProvider;
        }

        @Override
        public SenderTask create(AtomicBoolean stopped, OutputStream output, Heartbeat heartbeat, Terminateable terminateable, String connectionId) {
            return new SenderTask(waiterProvider.get(), stopped, output, heartbeat, terminateable, connectionId);
        }
    }

    private final OutputStream output;
    /**
     * Created per task and shared between threads calling enqueue and the thread running onStart.
     */
    private final OrderedPriorityBlockingQueue<PrioritizedPacket> queue = new OrderedPriorityBlockingQueue<PrioritizedPacket>();
    private final Heartbeat heartbeat;
    private final AtomicBoolean stopped;
    private final Waiter waiter;
    private final String tag;

    private final Terminateable terminator;

    public SenderTask(Waiter waiter, AtomicBoolean stopped, OutputStream output, Heartbeat heartbeat, Terminateable terminateable, String connectionId) {
        this.tag = TextBuilders.concatStrings(connectionId, "Sender");
        this.stopped = stopped;
        this.output = output;
        this.heartbeat = heartbeat;
        this.waiter = waiter;
        this.terminator = terminateable;
    }

    private VPacket takePacket() throws InterruptedException {
        // Returns null when no packet arrives within one second; onStart treats that as a cue to
        // recheck the flag.
        return queue.pollWithTimeout(1, TimeUnit.SECONDS);
    }

    private boolean hasPendingPackets() {
        return !queue.isEmpty();
    }

    private void notifyTerminated() {
        terminator.terminate();
    }

    @Override
    public void onStart() {
        try {
            while (!stopped.get()) {

                VPacket vPacket = takePacket();

                if (vPacket == null) {
                    continue;
                }

                try {

                    // 8 byte little endian header: channel id and length
                    ByteBuffer buffer = ByteBuffer.allocate(8);
                    // The header carries the payload length only, not the header size. Example: a
                    // 20-byte payload is written as the channel id, then 20, then the 20 bytes.
                    // The field order matches the one ReceiverTask reads.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    buffer.putInt(vPacket.getChannelId());
                    buffer.putInt(vPacket.getLength());

                    output.write(buffer.array());
                    output.write(vPacket.getData(), vPacket.getOffset(), vPacket.getLength());
                    // Flushing after every packet pushes the bytes out now instead of leaving them
                    // in a buffering stream.
                    output.flush();

                    // The heartbeat is reset only after a successful write and flush, so it
                    // follows data actually sent.
                    heartbeat.reset();

                } catch (IOException e) {
                    log.debug("[{}] Failed to write stream: {}", tag, e);
                    stopped.set(true);
                    break;
                }
            }
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                // Restores the interrupt status that was cleared when InterruptedException was
                // thrown, so the thread's owner can still see it.
                Thread.currentThread().interrupt();
            }
            log.debug("[{}] Sender loop ended unexpectedly", tag, e);
            stopped.set(true);
        }
        log.trace("[{}] Finished writing to stream.", tag);
        notifyTerminated();
    }

    @Override
    public void onStop() {
        stopped.set(true);
    }

    /**
     * Returns as soon as the queue is empty or the task has stopped. Empty means the packets were
     * taken from the queue, not that their writes have finished. The wait grows by one each pass:
     * 1, 2, 3 and so on, up to 100. From then on every pass waits 100.
     */
    public void waitUntilDrained() {
        int waitTime = 0;
        while (hasPendingPackets() && !stopped.get()) {
            if (waitTime < 100) {
                waitTime++;
            }
            waiter.sleep(waitTime);
        }
    }

    public void enqueue(PrioritizedPacket prioritizedPacket) throws VChannel.ChannelClosedException {
        // Once the flag is set, callers get ChannelClosedException instead of having the packet
        // queued.
        if (stopped.get()) {
            throw new VChannel.ChannelClosedException();
        }
        this.queue.offer(prioritizedPacket);
    }

}
