/*
 * Drives one session over the WebSocket transport. The start method connects for a session id, and
 * when the connector opens a Comm2, startSession wires the visitors and heartbeat, then sends
 * either a connecting or a reconnecting message. Server payloads reach this class through
 * MediatorPayloadVisitor and become events and state changes. Closing paths set DisconnectingState
 * and tear down on the executor. Socket errors tear down locally and start the reconnect
 * scheduler, whose reconnect call stores a listener that decides how the next open or failure is
 * handled.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.Technician;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent;
import com.mivilin.rescuesdk.api.session.event.SessionClosedByUserEvent;
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectListener;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectScheduler;
import com.mivilin.rescuesdk.internal.comm.common.Reconnectable;
import com.mivilin.rescuesdk.internal.comm.common.Reconnector;
import com.mivilin.rescuesdk.internal.session.DisconnectedState;
import com.mivilin.rescuesdk.internal.session.DisconnectingState;
import com.mivilin.rescuesdk.internal.session.InternalSession;
import com.mivilin.rescuesdk.internal.util.NoOp;

import java.util.concurrent.Executor;

import belsaTro.ClientConnecting;
import belsaTro.ClientDisconnecting;
import belsaTro.ClientReconnecting;
import belsaTro.Payload;
import belsaTro.PickedUp;

public class SessionMediatorImpl implements SessionMediator, WebsocketConnector.Listener, Disconnectable.Listener,
    Reconnectable {

    private final InternalSession session;
    private final EventDispatcher eventDispatcher;
    private final WebsocketConnector websocketConnector;
    /**
     * Kept from start so that reconnect connects to the same session.
     */
    private String sessionId;
    private Heartbeat heartbeat;
    /**
     * No-op until the first open, so teardown before then calls nothing real.
     */
    private Comm2 comm = NoOp.noOpFor(Comm2.class);
    private final WebsocketMediaModule mediaModule;
    private final Executor executor;
    /**
     * Set by reconnect and cleared on a successful open or on expiry; onOpened and onFailure
     * branch on it.
     */
    private ReconnectListener reconnectListener;
    private final ReconnectScheduler reconnectScheduler;

    @Inject
    public SessionMediatorImpl(InternalSession session,
            EventDispatcher eventDispatcher,
            WebsocketConnector websocketConnector,
            Heartbeat heartbeat,
            WebsocketMediaModule mediaModule,
            Reconnector reconnector,
            ReconnectScheduler.Factory reconnectSchedulerFactory,
            Executor executor) {
        super();
        this.session = session;
        this.eventDispatcher = eventDispatcher;
        this.websocketConnector = websocketConnector;
        this.heartbeat = heartbeat;
        this.mediaModule = mediaModule;
        this.executor = executor;

        reconnector.register(this);
        this.reconnectScheduler = reconnectSchedulerFactory.create(reconnector);
    }

    /**
     * Teardown runs on the executor, not inside the callback that asked for it.
     */
    private void disconnectAsync(final boolean sendDisconnecting,
            final boolean disconnectWebsocket) {
        executor.execute(() -> disconnectNow(sendDisconnecting, disconnectWebsocket));
    }

    private synchronized void stopHeartbeat() {
        heartbeat.stop();
    }

    private static Payload connectingPayload(String sessionId) {
        return Payload.asPayload(new ClientConnecting.Builder().sessionId(sessionId));
    }

    private static Payload disconnectingPayload() {
        return Payload.asPayload(new ClientDisconnecting.Builder());
    }

    private static Payload reconnectingPayload(String sessionId) {
        return Payload.asPayload(new ClientReconnecting.Builder().sessionId(sessionId));
    }

    /**
     * State moves to disconnecting at once, before the asynchronous teardown runs.
     */
    private void disconnect2(boolean shouldSendDisconnecting) {
        session.setState(new DisconnectingState());
        disconnectAsync(shouldSendDisconnecting, true);
    }

    private void removeMediaVisitors() {
        // Only media visitors are removed; MediatorPayloadVisitor stays, so the hold-release
        // message still arrives.
        comm.getVisitors().removeAll(mediaModule.getVisitors());
        mediaModule.stop();
    }

    private void disconnectNow(boolean sendDisconnectingMsg, boolean disconnectWebsocket) {
        // Visitors are cleared first, so payloads received during teardown reach no handler.
        comm.clearVisitors();
        if (sendDisconnectingMsg) {
            comm.send(disconnectingPayload());
        }
        mediaModule.stop();
        stopHeartbeat();
        // False only from onError, which leaves the connection to the reconnect scheduler.
        if (disconnectWebsocket) {
            websocketConnector.disconnect();
        }
    }

    private void addMediaVisitors() {
        comm.getVisitors().addAll(mediaModule.getVisitors());
        mediaModule.start(comm);
    }

    /**
     * The comm is stored first so later teardown acts on it. Visitors and the heartbeat-reset
     * listener are in place before the first send, and the heartbeat starts after that send.
     */
    private void startSession(Comm2 comm, Payload payload) {
        this.comm = comm;
        session.getTrafficCounter().addCounter(websocketConnector.getTrafficCounter());
        mediaModule.start(comm);
        comm.getVisitors().addAll(mediaModule.getVisitors());
        comm.getVisitors().add(new MediatorPayloadVisitor(this));
        comm.getSendingListeners().add(heartbeat::reset);
        comm.send(payload);
        heartbeat.start(new HeartbeatSenderImpl(comm));
    }

    @Override public void onFailure(Throwable throwable) {
        // Read into a local so the null check and the call see the same value.
        ReconnectListener reconnectListener = this.reconnectListener;
        if (reconnectListener == null) {
            eventDispatcher.dispatch(new NetworkErrorEvent(session, new Exception(throwable)));
            session.setState(new DisconnectedState());
        } else {
            reconnectListener.onError(new Exception(throwable));
        }
    }

    @Override
    public void onOpened(Comm2 comm) {
        ReconnectListener reconnectListener = this.reconnectListener;
        if (reconnectListener != null) {
            reconnectListener.onConnected();
            // The expiry is cancelled and the listener cleared, so a later failure is handled as a
            // fresh one.
            reconnectScheduler.cancelExpiry();
            this.reconnectListener = null;
            startSession(comm, reconnectingPayload(session.getDescriptor().getSessionId()));
        } else {
            startSession(comm, connectingPayload(session.getDescriptor().getSessionId()));
        }
    }

    @Override public void onError(Throwable throwable) {
        // Local teardown only, with no disconnecting message and no websocket disconnect; then
        // reconnect attempts begin.
        disconnectAsync(false, false);
        reconnectScheduler.startReconnecting();
    }

    @Override
    public void start(String sessionId) {
        this.sessionId = sessionId;
        // Both listener kinds are registered before connecting, so callbacks from the first
        // connect are not missed.
        websocketConnector.addListener2(this);
        websocketConnector.addListener(this);
        websocketConnector.connect(sessionId);
    }

    @Override
    public void onWaiting() {
        eventDispatcher.dispatch(new WaitingForTechnicianEvent(session));
    }

    @Override public void onPickedUp(PickedUp pickedUp) {
        // The technician name is a fixed string; the PickedUp payload is not read.
        eventDispatcher.dispatch(new ConnectedEvent(new Technician("Technician"), session));
    }

    @Override
    public void onUserClosed() {
        eventDispatcher.dispatch(new SessionClosedByUserEvent(session));
        // Only a user close sends a disconnecting message.
        disconnect2(true);
    }

    @Override
    public void onRejected() {
        disconnect2(false);
    }

    @Override
    public void onTechClosed() {
        eventDispatcher.dispatch((new SessionClosedByTechEvent(session)));
        disconnect2(false);
    }

    @Override
    public void onTechHold() {
        // Media removal is queued on the executor while the event is dispatched at once, so
        // listeners may see the event before media stops.
        executor.execute(this::removeMediaVisitors);
        eventDispatcher.dispatch(new WaitingForTechnicianEvent(session));
    }

    @Override
    public void onAccepted() {
        eventDispatcher.dispatch(new WaitingForTechnicianEvent(session));
    }

    @Override
    public void onReconnectRejected() {
        disconnect2(false);
    }

    @Override
    public void reconnect(ReconnectListener reconnectListener) {
        // Stored before connecting, so the resulting onOpened or onFailure takes the reconnect
        // branch.
        this.reconnectListener = reconnectListener;
        websocketConnector.connect(sessionId);
    }

    @Override
    public void onDisconnected() {
        // Unregisters both listener kinds; a later start registers them again.
        websocketConnector.removeListener2(this);
        websocketConnector.removeListener(this);
        eventDispatcher.dispatch(new DisconnectedEvent(session));
    }

    @Override
    public void onTechHoldReleased() {
        executor.execute(this::addMediaVisitors);
        eventDispatcher.dispatch(new ConnectedEvent(new Technician("Technician"), session));
    }

    /**
     * Receives ReconnectingFailedEvent through the event bus. It marks the session disconnected
     * and clears the listener, so the next failure dispatches NetworkErrorEvent.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onReconnectExpired(ReconnectingFailedEvent reconnectingFailedEvent) {
        session.setState(new DisconnectedState());
        reconnectListener = null;
    }
}
