/*
 * Opens data sockets on server request, checks them against the current session, and hands each
 * one to the first socket handler that claims its type. handleSocketRequest connects on port 443
 * and sends a join request with the session id and tokens. It then reads a type line followed by a
 * session id line. A bad session gets a FAIL reply, and it is closed just like an unclaimed type.
 * The socket handlers also serve as child subsystems, so disconnecting this object disconnects all
 * of them before its own listeners are told.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.TechConsoleConnectionLostEvent;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataSocketHandlerImpl extends AbstractDisconnectable implements DataSocketHandler {

    private Logger log = LoggerFactory.getLogger(getClass());

    private VSocketFactory socketFactory;
    /**
     * Handlers are tried in list order, so an earlier handler wins when several accept the same
     * type.
     */
    private List<SocketHandler> socketHandlers;
    private final ConnectionFactory connectionFactory;

    /**
     * The expected session id, which goes into the join request and must equal the id line read
     * back from the socket.
     */
    private String sessionId;

    private final Executor executor;
    private final DisconnectableList subsystems;

    public DataSocketHandlerImpl(
            ExecutorService executor,
            VSocketFactory socketFactory,
            List<SocketHandler> socketHandlers,
            ConnectionFactory connectionFactory,
            String sessionId) {
        this.socketFactory = socketFactory;
        this.socketHandlers = socketHandlers;
        this.connectionFactory = connectionFactory;
        this.sessionId = sessionId;
        this.executor = executor;
        // Each socket handler becomes a child, so a disconnect waits for every one of them.
        subsystems = new DisconnectableList();
        for (SocketHandler socketHandler : this.socketHandlers) {
            subsystems.addChild(socketHandler);
        }
    }

    private boolean verifySession(Connection connection) {
        try {
            final RescueInputStream in = connection.getInputStream();
            final OutputStreamWriter writer = connection.getWriter();

            final String sessionId = in.readLine();

            // A missing line (end of stream) and a mismatched id are both rejected. The reply
            // tells the far end why before the caller closes the connection.
            if (sessionId == null || !sessionId.equals(this.sessionId)) {
                writer.write("FAIL\nUnauthorized request: bad session ID\n\n");
                writer.flush();
                return false;
            }
            return true;
        } catch (IOException e) {
            log.error("Failed to verify socket request.");
        }
        return false;
    }

    private void dispatchRequest(Connection connection) throws IOException {
        final RescueInputStream in = connection.getInputStream();
        // The type line is read before verifySession reads the session line, so the type must come
        // first on the stream and the session id second; swapping these calls would compare the
        // wrong lines.
        final String type = in.readLine();

        // A null type still runs verifySession first and then falls through to the close below.
        if (verifySession(connection) && type != null) {
            for (SocketHandler socketHandler : socketHandlers) {
                if (socketHandler.hasType(type)) {
                    log.info("Handling {} socket request.", type);
                    // Ownership of the connection passes to the handler, so this method returns
                    // without closing it.
                    socketHandler.attachConnection(connection);
                    return;
                }
            }
            log.info("Unhandled {} socket request.", type);
        }
        // Not handed to any handler, so close the socket.
        connection.close();
    }

    private void stopAllHandlers() {
        for (SocketHandler socketHandler : socketHandlers) {
            socketHandler.closeConnection();
        }
    }

    @Override
    public void handleSocketRequest(DataSockInfo dataSockInfo) {
        try {
            final VSocket vSocket = socketFactory.createVSocket(dataSockInfo.serverAddress, 443);
            final Connection connection = connectionFactory.createConnection(vSocket);

            final OutputStreamWriter writer = new OutputStreamWriter(vSocket.getOutputStream());

            // Raw SSL mode adds the SSL token as a third line. For example, with rawSsl false the
            // request is the RAHOST DATA line carrying the session id, followed by the data token
            // line.
            final String joinRequest = dataSockInfo.rawSsl
                    ? String.format(Locale.US, "RAHOST RAWSSL %s\n%s\n%s\n", sessionId, dataSockInfo.dataToken, dataSockInfo.sslToken)
                    : String.format(Locale.US, "RAHOST DATA %s\n%s\n", sessionId, dataSockInfo.dataToken);
            writer.write(joinRequest);
            writer.flush();

            dispatchRequest(connection);
        } catch (IOException e) {
            log.error("Failed to process socket request. Exception: {}", e);
        }
    }

    @Subscribe
    public void onEvent(TechConsoleConnectionLostEvent event) {
        // Handler connections are closed on the executor, not on the thread that delivered the
        // event.
        executor.execute(this::stopAllHandlers);
    }

    @Override
    public void onDisconnect() {
        // The one-shot listener unregisters itself and then passes completion on to this object's
        // own listeners.
        subsystems.addListener(new Listener() {
            @Override
            public void onDisconnected() {
                subsystems.removeListener(this);
                notifyListeners();
            }
        });
        subsystems.disconnect();
    }

}
