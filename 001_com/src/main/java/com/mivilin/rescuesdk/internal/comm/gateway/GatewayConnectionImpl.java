package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.VSocket;
import com.mivilin.rescuesdk.internal.util.Factory;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * This class represents a persistent connection to a web service gateway.
 * <p/>
 * This class implements persistent connection to a web service gateway. It attempts to
 * connect to a gateway on open().
 */
public class GatewayConnectionImpl implements GatewayConnection {
    private VSocket socket;
    private RescueInputStream inputStream;
    private OutputStreamWriter writer;
    /**
     * Starts as true, so close() before open() never touches the unset streams.
     */
    private volatile boolean closed = true;
    private Factory<GatewayConnector> connectorFactory;
    private GatewayConnector connector;
    private Login login;

    /**
     * Class constructor.
     *
     * @param connectorFactory
     *            Connection factory to use.
     * @param login
     *            Login command to be sent on the initial connection.
     */
    public GatewayConnectionImpl(
            final Factory<GatewayConnector> connectorFactory,
            final Login login) {
        this.connectorFactory = connectorFactory;
        // The first connector is created eagerly, so getHost works before any reconnect.
        this.connector = connectorFactory.newInstance();
        this.login = login;
    }

    @Override
    public void reconnect() {
        // A new connector starts with no host, so the next open() selects a gateway again. The
        // current socket is left as it is.
        connector = connectorFactory.newInstance();
    }

    @Override
    public String getHost() {
        return connector.getHost();
    }

    @Override
    public OutputStreamWriter getWriter() {
        return writer;
    }

    @Override
    public void close() {
        // Each resource is closed in its own try, so one failure does not skip the others.
        if (!closed) {
            closeStreams();
        }

        // Set even when already closed, so repeated calls are harmless.
        closed = true;
    }

    /**
     * Streams that a failed open never made are skipped.
     */
    private void closeStreams() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignore) {
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignore) {
            }
        }

        try {
            socket.close();
        } catch (IOException ignore) {
        }
    }

    @Override
    public RescueInputStream getInputStream() {
        return inputStream;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public void open() throws GatewayConnectFailedException {
        socket = connector.open();
        inputStream = null;
        writer = null;
        boolean opened = false;

        try {
            this.inputStream = new RescueInputStream(socket.getInputStream());
            writer = new OutputStreamWriter(socket.getOutputStream());

            // Login failures are runtime GatewayConnectFailedException subclasses and propagate
            // directly. Only IOException is wrapped below.
            login.login(this);

            // Marked open only after a successful login.
            closed = false;
            opened = true;
        } catch (IOException e) {
            throw new GatewayConnectFailedException();
        } finally {
            if (!opened) {
                // A failed attempt releases what it opened and stays closed, so close() skips the
                // streams it cleared.
                closed = true;
                closeStreams();
            }
        }
    }

    @Override
    public void sendMessage(final String message) throws IOException {
        writer.write(message);
        // Flushed so that each command reaches the gateway immediately.
        writer.flush();
    }
}
