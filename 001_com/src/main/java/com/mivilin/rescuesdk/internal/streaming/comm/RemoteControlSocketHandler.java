/*
 * Builds a RemoteControlSocketClient for each connection routed to it and passes every client the
 * same executor, client factory, view configuration map and pause state holder. The constructor
 * registers that holder with the event dispatcher, so one holder, updated through dispatched
 * events, supplies the pause state that every client reads when it creates its remote control
 * client.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.RescueClient;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.streaming.PauseStateHolder;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Factory responsible to create remote control clients
 */
public class RemoteControlSocketHandler extends SocketHandler {

    /**
     * Passed to SocketHandler as the connection type this handler serves.
     */
    private static final String REMOTE_CONTROL_TYPE = "REMCTRL";

    private ExecutorService executor;
    private final RemoteControlClientFactory clientFactory;
    private final PauseStateHolder pauseStateHolder;
    private final Map<String, Provider<RemoteViewConfiguration>> viewConfigurations;


    @Inject
    public RemoteControlSocketHandler(
            ExecutorService executor,
            EventDispatcher eventDispatcher,
            RemoteControlClientFactory clientFactory,
            PauseStateHolder pauseStateHolder,
            Map<String, Provider<RemoteViewConfiguration>> viewConfigurations) {
        super(REMOTE_CONTROL_TYPE);
        this.executor = executor;
        this.clientFactory = clientFactory;
        this.pauseStateHolder = pauseStateHolder;
        this.viewConfigurations = viewConfigurations;

        // Registered here once per handler rather than once per client.
        eventDispatcher.add(pauseStateHolder);
    }

    @Override
    public RescueClient createClient(Connection connection) {
        // A new client for each connection; its constructor only stores references, and nothing is
        // read until start is called.
        return new RemoteControlSocketClient(
                executor,
                pauseStateHolder,
                clientFactory,
                connection,
                viewConfigurations);
    }
}
