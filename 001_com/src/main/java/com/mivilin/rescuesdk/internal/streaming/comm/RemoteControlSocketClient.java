/*
 * Negotiates a remote control session on one accepted connection and then owns its shutdown. start
 * hands negotiation to the executor, which reads three lines, takes the last one read as the
 * requested type, and builds and starts an InternalRemoteControlClient from the matching view
 * configuration, or writes a FailureMessage back. startRemoteControl and onDisconnect share the
 * closing flag and the client field under this object's lock, so no client is started once
 * shutdown has begun. Shutdown either waits for the started client to report that it is
 * disconnected or, with no client, closes the connection on the executor; both paths end in
 * notifyListeners.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.RescueClient;
import com.mivilin.rescuesdk.internal.streaming.InternalRemoteControlClient;
import com.mivilin.rescuesdk.internal.streaming.PauseStateHolder;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.comm.messages.FailureMessage;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

public class RemoteControlSocketClient extends AbstractDisconnectable implements RescueClient {

    private final Executor executor;
    private final PauseStateHolder pauseStateHolder;
    private final RemoteControlClientFactory clientFactory;
    private final Connection connection;
    /**
     * Maps each accepted request type to a provider of its view configuration; a type missing here
     * is answered with the unsupported failure.
     */
    private final Map<String, Provider<RemoteViewConfiguration>> viewConfigurations;

    /**
     * Assigned only when creation succeeds; when creation throws it is left unassigned, which
     * sends onDisconnect down the connection-closing path.
     */
    private InternalRemoteControlClient remoteControlClient;
    /**
     * Set by onDisconnect and never cleared; startRemoteControl reads it under the same lock.
     */
    private boolean closing;
    private final Logger logger = InternalLoggerFactory.getClassLogger(this.getClass());

    public RemoteControlSocketClient(
            Executor executor,
            PauseStateHolder pauseStateHolder,
            RemoteControlClientFactory clientFactory,
            Connection connection,
            Map<String, Provider<RemoteViewConfiguration>> viewConfigurations) {
        this.executor = executor;
        this.pauseStateHolder = pauseStateHolder;
        this.clientFactory = clientFactory;
        this.connection = connection;
        this.viewConfigurations = viewConfigurations;
    }

    @Override
    public void start() {
        // Negotiation reads lines from the connection, so it runs on the executor instead of the
        // caller's thread.
        executor.execute(new StarterTask());
    }

    private class StarterTask implements Runnable {
        @Override
        public void run() {
            try {
                // Three lines are consumed in this order; the first two are discarded, and only
                // the third one read, through readSecondLine, names the requested type.
                readThirdLine();
                readFirstLine();
                String rcType = readSecondLine();
                startRemoteControl(rcType);
            } catch (IOException e) {
                logger.error("RC negotiation failed.");
                // no client is started; the connection is closed instead of lingering
                disconnect();
            }
        }
    }

    private synchronized void startRemoteControl(String requestedType) {
        // Does nothing if onDisconnect already ran, so no client is created for a connection that
        // is shutting down.
        if (!closing) {
            final MessageSender sender = new MessageSenderImpl(connection);
            try {
                remoteControlClient = createRemoteControlClient(requestedType, connection);
                remoteControlClient.start();
            } catch (RcCreationFailure rcCreationFailure) {
                try {
                    sender.send(FailureMessage.createInitFailure());
                } catch (IOException e) {
                    // ignored
                }
                logger.error("RC initialization failed.");
            } catch (UnsupportedRcRequestTypeException urte) {
                try {
                    sender.send(FailureMessage.createUnsupportedFailure());
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    @Override
    public synchronized void onDisconnect() {
        // Only the first call acts; later disconnects are ignored.
        if (!closing) {
            closing = true;
            if (remoteControlClient != null) {
                // The listener is registered before disconnect is called so that a disconnected
                // callback fired during that call is not missed; it removes itself and then calls
                // notifyListeners.
                remoteControlClient.addListener(new Disconnectable.Listener() {
                    @Override
                    public void onDisconnected() {
                        remoteControlClient.removeListener(this);
                        notifyListeners();
                    }
                });
                remoteControlClient.disconnect();
            } else {
                // With no client, the connection is closed on the executor rather than inside this
                // synchronized call.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        closeConnection();
                    }
                });
            }
        }
    }

    private void closeConnection() {
        connection.close();
        notifyListeners();
    }

    private InternalRemoteControlClient createRemoteControlClient(String requestedType, Connection connection)
            throws RcCreationFailure, UnsupportedRcRequestTypeException {
        // Checked before get so that an unknown type raises the unsupported exception instead of a
        // NullPointerException from get(...).get().
        if (!viewConfigurations.containsKey(requestedType)) {
            final String errorMessage = "Invalid remote control type received.";
            logger.error("Unsupported Remote Control request type received: [{}]", requestedType);
            throw new UnsupportedRcRequestTypeException(errorMessage);
        }
        final RemoteViewConfiguration remoteViewConfiguration = viewConfigurations.get(requestedType).get();
        // The pause state is read once here, so the client starts with the value current at
        // creation time.
        return clientFactory.create(connection, remoteViewConfiguration, pauseStateHolder.isPaused());
    }

    private String readFirstLine() throws IOException {
        return connection.getInputStream().readLine();
    }

    private String readSecondLine() throws IOException {
        return connection.getInputStream().readLine();
    }

    private String readThirdLine() throws IOException {
        return connection.getInputStream().readLine();
    }

    private class UnsupportedRcRequestTypeException extends Exception {
        UnsupportedRcRequestTypeException(String message) {
            super(message);
        }
    }

}
