/*
 * Forwards connect, disconnect and descriptor requests to the current state, and swaps that state
 * through setState, which queues the new state's start task, if any, on the injected executor. It
 * also listens on the internal dispatcher, turning gateway and technician events into public
 * session events and caching the acquired descriptor. The chat accessors return values only while
 * the state is a GatewayConnectedState, and null otherwise.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.api.session.config.SessionConfig;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransfer;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.comm.AggregatingTrafficCounter;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayConnectedEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayDisconnectingEvent;
import com.mivilin.rescuesdk.internal.event.TechnicianConnectedEvent;
import com.mivilin.rescuesdk.internal.ext.Extensions;
import com.mivilin.rescuesdk.internal.session.event.SessionDescriptorAcquiredEvent;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.log.LogFormatter;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import org.slf4j.Logger;

/**
 * A Session implementation that delegates its behaviour to its current {@link State}.
 */
public class SessionImpl implements InternalSession {

    /**
     * internalLogger records state changes, while externalLogger records the calls made through
     * the public API.
     */
    private final Logger internalLogger = InternalLoggerFactory.getClassLogger(getClass());
    private final Logger externalLogger = ExternalLoggerFactory.getClassLogger(getClass());

    /**
     * Written only by setState, which the constructor calls last.
     */
    private State state;
    /**
     * Written only by onDescriptorAcquired; setDescriptor hands its argument to the state instead,
     * so getDescriptor returns null until the acquired event arrives.
     */
    private SessionDescriptor descriptor;
    private EventDispatcher eventDispatcher;
    /**
     * Handed out by getEventBus; this class itself dispatches only on eventDispatcher.
     */
    private EventDispatcher apiEventBus;
    /**
     * Keyed by extension class; getExtension looks values up here.
     */
    private final Map<Class, Object> extensions;
    private ExecutorService executor;
    private final AggregatingTrafficCounter trafficCounter;

    @Inject
    public SessionImpl(EventDispatcher eventDispatcher,
                       @ApiBus EventDispatcher apiEventBus,
                       ExecutorService executor,
                       AggregatingTrafficCounter trafficCounter,
                       InitialState.Factory initialStateFactory,
                       @Extensions Map<Class, Object> extensions) {
        this.eventDispatcher = eventDispatcher;
        this.apiEventBus = apiEventBus;
        this.extensions = extensions;
        // Subscribes the @Subscribe methods below, so gateway, technician and descriptor events
        // reach this object; this happens before executor and trafficCounter are assigned.
        eventDispatcher.add(this);
        this.executor = executor;
        this.trafficCounter = trafficCounter;
        // The initial state is built with this session as its owner and set last, so its start
        // task is submitted to an already assigned executor.
        State initialState = initialStateFactory.createState(this);
        setState(initialState);
    }

    @Override
    public RescueTrafficStats getTrafficStats() {
        return trafficCounter.getStats();
    }

    @Override
    public void connect(SessionConfig config) {
        // config.toString is called eagerly, so a null config fails here with NullPointerException
        // before the cast is reached.
        externalLogger.debug(LogFormatter.formatInvocation(this, "Session.connect(" + config.toString() + ")"));
        // Only the SDK's own SessionConfigInternal is accepted; any other SessionConfig
        // implementation throws ClassCastException.
        SessionConfigInternal internalConfig = (SessionConfigInternal) config;
        state.connect(internalConfig);
    }

    @Override
    public void disconnect() {
        externalLogger.debug(LogFormatter.formatInvocation(this, "Session.disconnect()"));
        state.disconnect();
    }

    @Override
    public SessionDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public EventDispatcher getEventBus() {
        return apiEventBus;
    }

    @Override
    public <T extends Extension> T getExtension(Class<T> extensionClass) {
        // Returns null for a class with no registered extension; the cast to T is unchecked, so a
        // wrongly typed map value only fails where the caller uses it.
        return (T)extensions.get(extensionClass);
    }

    @Override
    public AggregatingTrafficCounter getTrafficCounter() {
        return trafficCounter;
    }

    @Override
    public void setDescriptor(SessionDescriptor descriptor) {
        this.state.handleDescriptor(descriptor);
    }

    /**
     * Transits to the specified {@code state} and performs startup logic if any.
     *
     * @param state The state to transit to.
     */
    @Override
    public void setState(State state) {
        internalLogger.debug("Session state changed: {}", state.getClass().getSimpleName());
        // The field is assigned before the start task is submitted, so a start task that reads the
        // session's state sees this new state.
        this.state = state;
        Runnable startTask = state.getStartTask();
        // A state with no start task queues nothing, and the change takes effect immediately.
        if(startTask != null) {
            executor.execute(startTask);
        }
    }

    @Override
    public ChatFileTransfer getChatFileTransfer() {
        // Reading the field once into a local makes the instanceof check and the cast apply to the
        // same state object.
        State state = this.state;
        if(state instanceof GatewayConnectedState) {
            return ((GatewayConnectedState) state).getFileTransfer();
        }
        return null;
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    @Override
    public ChatSocketHandler getChatSocketHandler() {
        State state = this.state;
        if(state instanceof GatewayConnectedState) {
            return ((GatewayConnectedState) state).getSocketHandler();
        }
        return null;
    }

    @Subscribe
    public void onEvent(GatewayConnectedEvent event) {
        // Once the gateway is connected, the session reports that it is waiting for a technician.
        eventDispatcher.dispatch(new WaitingForTechnicianEvent(this));
    }

    @Subscribe
    public void onEvent(GatewayDisconnectingEvent event) {
        // The gateway's disconnect, whether the user or the technician ended the session, is
        // announced as this session's disconnecting, which reaches the API bus.
        eventDispatcher.dispatch(new DisconnectingEvent(this));
    }

    @Subscribe
    public void onEvent(TechnicianConnectedEvent event) {
        // Copies the technician from the internal event into the public ConnectedEvent.
        eventDispatcher.dispatch(new ConnectedEvent(event.getTechnician(), this));
    }

    @Subscribe
    public void onDescriptorAcquired(SessionDescriptorAcquiredEvent event) {
        this.descriptor = event.descriptor;
    }
}
