/*
 * Builds a fresh, unconnected gateway client from dependencies captured once at construction. Each
 * newInstance call wires a connector factory over the session's gateway list and selector, then a
 * login built from the session id, nick, history id, device model and release. Next comes a
 * connection that combines the two, and finally a client that wraps the connection with the event
 * dispatcher, data socket handler and reconnect scheduler. Nothing is opened here; calling connect
 * on the returned client opens the socket and logs in.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.comm.DataSocketHandler;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectScheduler;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.util.Factory;

public class GatewayClientFactory implements Factory<GatewayClient> {

    /**
     * Held only to build clients; none of these is checked for null here, so a null surfaces later
     * inside newInstance or the built client.
     */
    private VSocketFactory socketFactory;
    private HistoryId historyId;
    private SessionDescriptor sessionDescriptor;
    private DataSocketHandler dataSocketHandler;
    private EventDispatcher eventDispatcher;
    private OsInfo osInfo;
    private GatewaySelector gatewaySelector;
    private ReconnectScheduler reconnectScheduler;

    /**
     * Class constructor.
     */
    public GatewayClientFactory(final VSocketFactory socketFactory,
            final HistoryId historyId,
            final SessionDescriptor sessionDescriptor,
            final DataSocketHandler dataSocketHandler,
            final OsInfo osInfo,
            final EventDispatcher eventDispatcher,
            final GatewaySelector gatewaySelector,
            final ReconnectScheduler reconnectScheduler) {

        this.socketFactory = socketFactory;
        this.historyId = historyId;
        this.sessionDescriptor = sessionDescriptor;
        this.dataSocketHandler = dataSocketHandler;
        this.eventDispatcher = eventDispatcher;
        this.osInfo = osInfo;
        this.gatewaySelector = gatewaySelector;
        this.reconnectScheduler = reconnectScheduler;
    }

    @Override
    public GatewayClient newInstance() {
        // The connection gets the factory, not one connector, so its reconnect can make a new
        // connector and select a gateway again.
        final GatewayConnectorImpl.Factory connectorFactory = new GatewayConnectorImpl.Factory(
                socketFactory,
                sessionDescriptor.getGateways(),
                gatewaySelector);

        // One request per client: every open of this connection sends the same session id, nick,
        // history id and device details.
        final LoginRequest loginRequest = new LoginRequest(
                sessionDescriptor.getSessionId(),
                sessionDescriptor.getNick(),
                historyId.getId(),
                osInfo.getModel(),
                osInfo.getReleaseVersion());

        final Login login = new Login(loginRequest);

        final GatewayConnection gatewayConnection = new GatewayConnectionImpl(
                connectorFactory,
                login);

        return new GatewayClientImpl(
                gatewayConnection,
                eventDispatcher,
                dataSocketHandler,
                reconnectScheduler);
    }
}
