/*
 * Keeps one control connection to a web gateway. connect opens and logs in, then starts a reader
 * thread that hands each line to onMessage, and a ping timer. Messages are handled on the reader
 * thread: PONG marks the ping answered, data-socket requests become DataSockInfo for the data
 * socket handler, GWFULL swaps the connector, and TIMEOUT raises an event and disconnects. When
 * the reader fails, the ping is cancelled and reconnection starts unless a disconnect is under
 * way. A disconnect first closes the data sockets and, only once they report done, sends the quit
 * command and closes the connection.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.DataSockInfo;
import com.mivilin.rescuesdk.internal.comm.DataSocketHandler;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectScheduler;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayConnectedEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayDisconnectingEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.event.GatewayTimeoutEvent;
import com.mivilin.rescuesdk.internal.comm.gateway.messages.GatewayMessage;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public class GatewayClientImpl extends AbstractDisconnectable implements
        GatewayClient {
    private static final String QUIT_COMMAND = "REBOOT:0\nQUIT\n";
    private static final String PING_COMMAND = "PING\n";
    /**
     * 20000 ms; a PONG must arrive within one interval or the next tick reports a ping timeout.
     */
    private static final long PING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(20);

    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private GatewayConnection connection;
    private EventDispatcher eventDispatcher;
    private DataSocketHandler dataSocketHandler;
    private ReconnectScheduler reconnectScheduler;
    private GatewayPing ping;
    protected GatewayMessageReceiverThread receiverThread;
    private RescueInputStream inputStream;
    /**
     * Volatile because it is set by the disconnecting caller but read on the reader and connect
     * threads.
     */
    private volatile boolean disconnecting;

    /**
     * Class constructor.
     */
    public GatewayClientImpl(final GatewayConnection connection,
            final EventDispatcher eventDispatcher,
            final DataSocketHandler dataSocketHandler,
            final ReconnectScheduler reconnectScheduler) {
        this.connection = connection;
        this.eventDispatcher = eventDispatcher;
        this.dataSocketHandler = dataSocketHandler;
        this.reconnectScheduler = reconnectScheduler;
    }

    @Override
    public synchronized void connect() throws GatewayConnectFailedException {
        // A failed open throws before any thread starts, so a failed connect leaves no reader or
        // timer behind.
        connection.open();
        inputStream = connection.getInputStream();

        receiverThread = new GatewayMessageReceiverThread(inputStream, this);
        receiverThread.start();
        ping = new GatewayPing(PING_INTERVAL_MILLIS, this);
        ping.start();

        // If a disconnect began meanwhile, the threads still run but the connected event and the
        // expiry cancel are skipped.
        if (!disconnecting) {
            eventDispatcher.dispatch(new GatewayConnectedEvent());
            reconnectScheduler.cancelExpiry();
        }
    }

    private void openDataSocket(final String message)
            throws IOException {
        final DataSockInfo info = new DataSockInfo();
        info.serverAddress = connection.getHost();
        // Runs on the reader thread, so the two lines that follow are taken from the same stream
        // before the receiver loop reads its next message: the first is skipped, the second is the
        // SSL token.
        info.dataToken = message.substring(12);
        inputStream.readLine(); // Skip line.
        info.sslToken = inputStream.readLine();
        dataSocketHandler.handleSocketRequest(info);
    }

    private void openRawSslSocket(final String message)
            throws IOException {
        final DataSockInfo info = new DataSockInfo();
        info.serverAddress = connection.getHost();
        info.dataToken = message.substring(14);
        inputStream.readLine(); // Skip line.
        info.sslToken = inputStream.readLine();
        inputStream.readLine(); // Skip line.
        final int count = Integer.parseInt(inputStream.readLine());

        // Only a positive count marks raw SSL, and its bytes are consumed so the reader never
        // parses them as message lines.
        if (count > 0) {
            info.rawSsl = true;
            skipTokenBytes(count);
        }

        logger.debug("Opening raw ssl socket to web service gateway connection id: {}).",
                info.sslToken);

        dataSocketHandler.handleSocketRequest(info);
    }

    private void skipTokenBytes(final int count) throws IOException {
        // For count 10000, the first read uses the 8192-byte buffer, and the remaining 1808 then
        // go into a new exact-size array, so no read goes past the token. End of stream stops the
        // loop early.
        final byte[] buffer = new byte[Math.min(count, 8192)];
        int remaining = count;
        while (remaining > 0) {
            final int read = inputStream.read(
                    remaining < buffer.length ? new byte[remaining] : buffer);
            if (read < 0) {
                break;
            }
            remaining -= read;
        }
    }

    private synchronized void finishDisconnect() {
        // The quit command is sent only to an open connection, and send errors are ignored because
        // close follows regardless.
        if (!connection.isClosed()) {
            try {
                connection.sendMessage(QUIT_COMMAND);
            } catch (IOException e) {
                // No action required. Just Disconnect.
            }
        }

        connection.close();

        logger.debug("Gateway disconnecting finished.");

        notifyListeners();
    }

    @Override
    public void onMessage(final GatewayMessage message)
            throws IOException {
        switch (message.getType()) {
        case PONG:
            // The reader thread starts before ping is assigned, so an early PONG can arrive while
            // it is still null.
            if (ping != null) {
                ping.onPong();
            }
            break;
        case REQDATASOCK:
            openDataSocket(message.getText());
            break;
        case REQRAWSSLSOCK:
            openRawSslSocket(message.getText());
            break;
        case GWFULL:
            // This only swaps in a new connector so the next open selects a gateway again; the
            // current socket is not closed here.
            connection.reconnect();
            break;
        case TIMEOUT:
            eventDispatcher
                    .dispatch(new GatewayTimeoutEvent());
            disconnect();
            break;
        default:
            logger.debug("Unhandled web service control packet: {}",
                    message.getText());
            break;
        }
    }

    @Override
    public void sendPing() {
        try {
            // A failed send is dropped; pongReceived stays false, so the next tick reports a ping
            // timeout.
            connection.sendMessage(PING_COMMAND);
        } catch (IOException e) {

        }
    }

    @Override
    public boolean isDisconnecting() {
        return disconnecting;
    }

    @Override
    public void onPingTimeout() {
        // This only closes; reconnection is started by onConnectionClosed when the reader's read
        // fails.
        connection.close();
    }

    @Override
    public void onConnectionClosed() {
        if (ping != null) {
            ping.cancel();
        }

        // A close during a deliberate disconnect must not start reconnecting.
        if (!disconnecting) {
            reconnectScheduler.startReconnecting();
        }
    }

    @Override
    public void onDisconnect() {
        logger.debug("Gateway disconnecting started.");

        disconnecting = true;

        eventDispatcher
                .dispatch(new GatewayDisconnectingEvent());

        // The listener removes itself before finishing, so the quit and close happen once, after
        // the data sockets are down.
        dataSocketHandler.addListener(new Disconnectable.Listener() {
            @Override
            public void onDisconnected() {
                dataSocketHandler.removeListener(this);
                finishDisconnect();
            }
        });

        // Called after the listener is added so their completion cannot be missed.
        dataSocketHandler.disconnect();
    }
}
