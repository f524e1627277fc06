/*
 * Turns one Connection into a multiplexed channel: a sender task writes queued prioritized packets
 * to the connection's output stream, and a receiver task reads its input stream and routes data to
 * items by id. The constructor wires both tasks into StoppableTaskRunners that share a close flag
 * and a stop callback, and adds the control item that carries heartbeats. start() launches the
 * runners once on the executor, then starts the heartbeat and attaches the items. When both
 * runners finish, listeners are notified, and onDisconnect() also closes the connection on an
 * executor thread.
 */
package com.mivilin.rescuesdk.internal.comm;

import android.annotation.SuppressLint;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.session.ws.Heartbeat;
import com.mivilin.rescuesdk.internal.util.StoppableTaskRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class VChannelImpl extends AbstractDisconnectable
    implements VChannel
{
    /**
     * Each create call asks every provider for a fresh get(), so whether channels share an
     * executor, heartbeat or control item depends only on how the injector binds those types.
     */
    public static class FactoryImpl implements VChannel.Factory
    {
        private final Provider<ExecutorService> executorProvider;

        private final Provider<SenderTask.Factory> senderFactoryProvider;

        private final Provider<ReceiverTask.Factory> receiverFactoryProvider;

        private final Provider<Heartbeat> heartbeatProvider;

        private final Provider<VChannelItem> controlItemProvider;

        @Inject
        public FactoryImpl(
            Provider<ExecutorService> executorProvider,
            Provider<ReceiverTask.Factory> receiverFactoryProvider,
            Provider<SenderTask.Factory> senderFactoryProvider,
            Provider<Heartbeat> heartbeatProvider,
            @ControlChannelItem.ControlChannel Provider<VChannelItem> controlItemProvider
        )
        {
            this.executorProvider = executorProvider;
            this.receiverFactoryProvider = receiverFactoryProvider;
            this.senderFactoryProvider = senderFactoryProvider;
            this.heartbeatProvider = heartbeatProvider;
            this.controlItemProvider = controlItemProvider;
        }

        @Override
        public VChannelImpl create(Connection connection, String name, Collection<VChannelItem> items)
        {
            VChannelImpl channel;
            channel = new VChannelImpl(
                executorProvider.get(),
                receiverFactoryProvider.get(),
                senderFactoryProvider.get(),
                heartbeatProvider.get(),
                controlItemProvider.get(),
                connection,
                name,
                items
            );
            return channel;
        }

    }

    public VChannelImpl(
        ExecutorService executor,
        ReceiverTask.Factory receiverFactory,
        SenderTask.Factory senderFactory,
        Heartbeat heartbeat,
        @ControlChannelItem.ControlChannel VChannelItem controlItem,
        Connection connection,
        String name,
        Collection<VChannelItem> items
    )
    {
        super();
        this.executor = executor;
        this.name = name;
        this.connection = connection;
        this.heartbeat = heartbeat;
        // Both streams are read once here and kept for the channel's life; the sender gets the
        // output stream and the receiver gets the input stream.
        inputStream = connection.getInputStream();
        outputStream = connection.getOutputStream();
        this.controlItem = controlItem;
        // The control item is added to the caller's collection itself, so that collection must
        // support add; this puts it in the routing map and the attach loop like any other item.
        items.add(controlItem);

        for (VChannelItem item: items)
        {
            // Items are keyed by id(), so a later item with the same id replaces an earlier one,
            // and only the survivor receives data and is attached.
            channelItems.put(item.id(), item);
        }

        // Both tasks get this callback, so a stop raised by either one stops both runners and the
        // heartbeat together.
        Terminateable stopCallback = new Terminateable() {
            @Override
            public void terminate()
            {
                stopRunners();
            }
        };
        // Notifies listeners once both the sender and the receiver runner have finished.
        Runnable allRunnersFinishedCallback = new Runnable() {
            // Starts at one count per runner and decrements under a lock because the runners
            // finish on separate executor threads; for example, the sender finishing leaves 1, and
            // the receiver finishing then reaches 0 and triggers disconnectNow.
            private int numPending = 2;

            private synchronized int decrement()
            {
                return --numPending;
            }

            @Override
            public void run()
            {
                if (decrement() == 0) {
                    disconnectNow();
                }
            }
        };
        // The same closeFlag instance goes to the sender and the receiver, so both tasks see one
        // close state.
        sender = senderFactory.create(closeFlag, outputStream, heartbeat, stopCallback, name);
        senderRunner = new StoppableTaskRunner(sender);
        senderRunner.addCallback(allRunnersFinishedCallback);
        ReceiverTask receiver = receiverFactory.create(closeFlag, inputStream, channelItems, stopCallback, name);
        receiverRunner = new StoppableTaskRunner(receiver);
        receiverRunner.addCallback(allRunnersFinishedCallback);
    }

    /**
     * Closing runs on the executor rather than on the thread that called onDisconnect.
     */
    private void scheduleCallback()
    {
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                closeConnection();
            }
        });
    }

    private void attachItems()
    {
        for (VChannelItem item: channelItems.values()) {
            item.attach(this);
        }
    }

    /**
     * Synchronized so the read sees the value written inside start()'s synchronized block.
     */
    private synchronized boolean isStarted()
    {
        return started;
    }

    private void disconnectNow()
    {
        notifyListeners();
    }

    private void stopRunners()
    {
        senderRunner.stop();
        receiverRunner.stop();
        heartbeat.stop();
    }

    private final ExecutorService executor;

    private final String name;

    private Connection connection;

    private final InputStream inputStream;

    private final OutputStream outputStream;

    private final SenderTask sender;

    private final Heartbeat heartbeat;

    private VChannelItem controlItem;

    private final StoppableTaskRunner receiverRunner;

    private final StoppableTaskRunner senderRunner;

    private boolean started;

    private AtomicBoolean closeFlag = new AtomicBoolean();

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, VChannelItem> channelItems = new HashMap<>();

    private void closeConnection()
    {
        connection.close();
    }

    @Override
    public void flush()
    {
        sender.waitUntilDrained();
    }

    @Override
    public void send(PrioritizedPacket packet)
            throws VChannel.ChannelClosedException
    {
        // Only hands the packet to the sender task's queue; flush() is the call that waits on that
        // same task.
        sender.enqueue(packet);
    }

    @Override
    public void start() {
        // The check and the set happen under one lock, so concurrent start() calls launch the
        // runners only once, and later calls return at once.
        synchronized(this) {
            if (started) {
                return;
            }
            started = true;
        }
        executor.execute(senderRunner);
        executor.execute(receiverRunner);
        heartbeat.start(new VChannelHeartbeatSender(controlItem));
        // Items are attached last, so an item's sends fail until the runners have been submitted.
        attachItems();
    }

    @Override
    public void onDisconnect()
    {
        // Once started, stopping the runners leads to listener notification through the shared
        // finished callback; a channel that never started has no runner to fire that callback, so
        // it notifies listeners directly.
        if (isStarted())
        {
            stopRunners();
        }
        else
        {
            notifyListeners();
        }
        // The connection is closed in both branches.
        scheduleCallback();
    }
}
