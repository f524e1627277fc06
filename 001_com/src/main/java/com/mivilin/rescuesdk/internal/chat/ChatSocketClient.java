/*
 * Serves one technician chat connection: start hands the handshake to the executor, which reads
 * request lines up to the first empty line, answers OK and then starts the virtual channel that
 * carries the chat. If reading or writing fails, the client disconnects instead of starting the
 * channel. The disconnected flag is guarded by this object's lock, so startChannel and
 * onDisconnect cannot interleave, and a channel is never started once onDisconnect has run.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.chat.event.ChatDisconnectedEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.chat.event.ChatChannelDisconnectedEvent;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.RescueClient;
import com.mivilin.rescuesdk.internal.comm.VChannelImpl;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Executor;

/**
 * A ChatSocketClient is responsible for handling the communication with connected technicians.
 * This class is a rather thin wrapper on a VChannel.
 */
public class ChatSocketClient extends AbstractDisconnectable implements RescueClient {

    private final Executor executor;
    private final Connection connection;
    private final VChannelImpl channel;
    private final EventDispatcher eventDispatcher;
    /**
     * Set only by onDisconnect and read by startChannel, both under this object's lock.
     */
    private boolean disconnected;

    public ChatSocketClient(
            Executor executor,
            EventDispatcher eventDispatcher,
            Connection connection,
            VChannelImpl channel) {
        this.executor = executor;
        this.eventDispatcher = eventDispatcher;
        this.channel = channel;
        this.connection = connection;
    }

    private void runHandshake() {
        try {
            drainInput();
            writeOkResponse();
            startChannel();
        } catch (IOException e) {
            // the channel is not started when the handshake fails; the client disconnects instead
            disconnect();
        }
    }

    private void drainInput() throws IOException {
        String s;
        // A null from readLine means the stream ended, so the loop also stops there without an
        // error; an empty line marks the end of the request.
        do {
            s = connection.getInputStream().readLine();
        } while (s != null && !s.isEmpty());
    }

    private void writeOkResponse() throws IOException {
        OutputStreamWriter out = connection.getWriter();
        out.write("OK\n\n\n");
        out.flush();
    }

    private synchronized void startChannel() throws IOException {
        if (!disconnected) {
            // The listener removes itself on its first call, so each channel disconnection yields
            // the two chat events only once.
            channel.addListener(new Disconnectable.Listener() {
                @Override
                public void onDisconnected() {
                    channel.removeListener(this);
                    eventDispatcher.dispatch(new ChatDisconnectedEvent());
                    eventDispatcher.dispatch(new ChatChannelDisconnectedEvent());
                }
            });
            channel.start();
        }
    }

    @Override
    public void start() {
        // The handshake blocks on socket reads, so it runs on the executor rather than on the
        // caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runHandshake();
            }
        });
    }

    @Override
    public synchronized void onDisconnect() {
        // Registered before channel.disconnect so the channel's disconnection is passed on to this
        // client's own listeners through the inherited notifyListeners.
        channel.addListener(new Disconnectable.Listener() {
            @Override
            public void onDisconnected() {
                channel.removeListener(this);
                notifyListeners();
            }
        });
        channel.disconnect();
        disconnected = true;
    }
}
