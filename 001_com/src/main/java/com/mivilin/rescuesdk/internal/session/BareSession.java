/*
 * Session that exists before a connection is made and stands in front of the real InternalSession.
 * The constructor forwards internal-bus events to the API bus and logs API events. connect
 * dispatches ConnectingEvent, then on the executor asks the factory for an InternalSession and
 * connects it; most other methods delegate to that session. The disconnected flag and the lock on
 * this object coordinate with disconnect so that a session created after disconnect is not
 * adopted.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.config.SessionConfig;
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByUserEvent;
import com.mivilin.rescuesdk.internal.chat.ChatFileTransfer;
import com.mivilin.rescuesdk.internal.chat.ChatSocketHandler;
import com.mivilin.rescuesdk.internal.comm.AggregatingTrafficCounter;
import com.mivilin.rescuesdk.internal.eventbus.ApiEventForwarder;
import com.mivilin.rescuesdk.internal.eventbus.ApiEventLogger;
import com.mivilin.rescuesdk.internal.ext.Extensions;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

import java.util.Map;
import java.util.concurrent.Executor;

public class BareSession implements InternalSession{

    private final EventDispatcher eventBus;
    private final InternalSessionFactory sessionFactory;
    private InternalSession internalSession;
    /**
     * Set by disconnect; once true, a session created later by connect is not kept.
     */
    private boolean disconnected;
    private final Map<Class, Object> extensions;
    private final Executor executor;
    private EventDispatcher apiBus;

    @Inject
    public BareSession(@Extensions Map<Class, Object> extensions, @ApiBus  EventDispatcher apiBus, EventDispatcher eventBus, Executor executor, InternalSessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
        this.extensions = extensions;
        this.apiBus = apiBus;
        this.eventBus = eventBus;
        this.executor = executor;

        // Every event dispatched on the internal bus is forwarded to the API bus by this
        // forwarder.
        eventBus.add(new ApiEventForwarder(apiBus));
        apiBus.add(new ApiEventLogger());
    }

    @Override
    public RescueTrafficStats getTrafficStats() {
        synchronized (this) {
            // Before connect has created a session, traffic is reported as zero sent and zero
            // received.
            if (internalSession == null) return new RescueTrafficStats(0L, 0L);
            return internalSession.getTrafficStats();
        }
    }

    @Override
    public void connect(final SessionConfig config) {
        // Dispatched on the caller's thread before session creation, which runs on the executor.
        eventBus.dispatch(new ConnectingEvent(this));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                InternalSession internalSession = sessionFactory.create();
                synchronized (BareSession.this) {
                    // A disconnect that ran while the factory was creating the session wins, and
                    // the new session is dropped.
                    if (!disconnected){
                        BareSession.this.internalSession = internalSession;
                    }
                }
                // The field is read again outside the lock, so the session connected is the one
                // stored, or none.
                if (BareSession.this.internalSession != null)
                    BareSession.this.internalSession.connect(config);
            }
        });
    }

    @Override
    public void disconnect() {
        final Session session;
        synchronized (this) {
            session = internalSession;
            // Set under the same lock as the adoption in connect, so either the session is seen
            // here or it is never adopted.
            disconnected = true;
        }
        if (session != null) {
            session.disconnect();
        }
        else {
            // With no real session to report it, the closed-by-user and disconnected events are
            // dispatched here, in that order.
            eventBus.dispatch(new SessionClosedByUserEvent(this));
            eventBus.dispatch(new DisconnectedEvent(this));
        }
    }

    @Override
    public SessionDescriptor getDescriptor() {
        // Delegates to the session created by connect's background task.
        return internalSession.getDescriptor();
    }

    @Override
    public EventDispatcher getEventBus() {
        return apiBus;
    }

    @Override
    public <T extends Extension> T getExtension(Class<T> type) {
        // Unchecked cast of the value stored for the type; Map.get gives null when no extension is
        // registered for it.
        return (T) extensions.get(type);
    }

    @Override
    public AggregatingTrafficCounter getTrafficCounter() {
        return internalSession.getTrafficCounter();
    }

    @Override
    public void setDescriptor(SessionDescriptor descriptor) {
        internalSession.setDescriptor(descriptor);
    }

    @Override
    public void setState(State state) {
        internalSession.setState(state);
    }

    @Override
    public ChatFileTransfer getChatFileTransfer() {
        return internalSession.getChatFileTransfer();
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        // Returns the internal bus, while getEventBus returns the API bus.
        return eventBus;
    }

    @Override
    public ChatSocketHandler getChatSocketHandler() {
        return internalSession.getChatSocketHandler();
    }
}
