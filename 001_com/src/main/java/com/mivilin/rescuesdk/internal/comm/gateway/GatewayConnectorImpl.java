package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.VSocket;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.slf4j.Logger;

/**
 * This class implements gateway selection to support failover in case the initial connection fails.
 */
public class GatewayConnectorImpl implements GatewayConnector {
    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private VSocketFactory socketFactory;
    private final List<Gateway> gateways;
    /**
     * Kept after a successful connect, so a later open() reuses the same gateway. Every failure
     * clears it, so the next open() selects again.
     */
    private String host;
    private final GatewaySelector gatewaySelector;

    VSocket socket;

    /**
     * Class constructor.
     *
     * @param socketFactory
     *            Socket factory.
     * @param gateways
     *            List of available gateways.
     * @param gatewaySelector
     *            Gateway selection algorithm.
     */
    public GatewayConnectorImpl(final VSocketFactory socketFactory,
            final List<Gateway> gateways,
            final GatewaySelector gatewaySelector) {
        this.socketFactory = socketFactory;
        this.gateways = gateways;
        this.gatewaySelector = gatewaySelector;
    }

    /**
     * Connects to the selected gateway.
     *
     * @throws GatewayConnectFailedException
     *             if connection fails.
     */
    private void connectToGateway() throws GatewayConnectFailedException {
        try {
            if (host == null) {
                // Selection happens only when no gateway is remembered from an earlier success.
                host = selectGateway();
            }

            // Always port 443, and the socket is named CONTROL.
            socket = socketFactory.createVSocket(host, 443);
            socket.setName("CONTROL");
        } catch (NoAvailableGatewayException e) {
            host = null;
            logger.error("No available gateway found!");
            // Rethrown as is, after clearing host.
            throw e;
        } catch (SSLPeerUnverifiedException e) {
            // SSLPeerUnverifiedException is an IOException, so this catch must stay before the
            // general one.
            host = null;
            logger.error("Failed to connect to gateway - invalid certificate: ", e);
            throw new GatewayInvalidCertException();
        } catch (IOException e) {
            host = null;
            logger.error("Failed to connect to gateway: ", e);
            // Other I/O failures lose their cause here, but it is logged above.
            throw new GatewayConnectFailedException();
        }
    }

    private String selectGateway() throws NoAvailableGatewayException {
        // The selector chooses by weight. An empty or null list ends in
        // NoAvailableGatewayException.
        return gatewaySelector.select(gateways).getHost();
    }

    /**
     * @return host name of the connected gateway
     */
    @Override
    public String getHost() {
        return host;
    }

    /**
     * Connects to the selected gateway.
     *
     * @throws GatewayConnectFailedException
     *             if connection fails.
     */
    @Override
    public VSocket open() throws GatewayConnectFailedException {
        connectToGateway();

        return socket;
    }

    /**
     * This class implements a factory for GatewayConnector.
     */
    public static class Factory implements com.mivilin.rescuesdk.internal.util.Factory<GatewayConnector> {
        private final VSocketFactory socketFactory;
        private final List<Gateway> gateways;
        private final GatewaySelector gatewaySelector;

        /**
         * Class constructor.
         *
         * @param socketFactory
         *            Socket factory.
         * @param gateways
         *            List of available gateways.
         * @param gatewaySelector
         *            Gateway selection algorithm.
         */
        public Factory(final VSocketFactory socketFactory,
                final List<Gateway> gateways,
                final GatewaySelector gatewaySelector) {
            this.socketFactory = socketFactory;
            this.gateways = gateways;
            this.gatewaySelector = gatewaySelector;
        }

        /**
         * Creates a new GatewayConnector instance.
         *
         * @return a new GatewayConnector instance.
         */
        @Override
        public GatewayConnector newInstance() {
            // Every connector shares the same gateway list and selector, but starts with no host.
            return new GatewayConnectorImpl(socketFactory, gateways, gatewaySelector);
        }
    }
}
