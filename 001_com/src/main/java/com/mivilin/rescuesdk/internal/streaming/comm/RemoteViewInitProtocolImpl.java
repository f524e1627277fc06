/*
 * Runs the opening exchange of the remote view protocol on one connection. sendHandshake writes
 * the handshake text as given. negotiateOptions lets the OptionHandler read the peer's options,
 * sends a CONNTYPE block only if those options ask for it, and always ends with the header
 * terminator.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.comm.Connection;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.ProtocolException;
import java.util.Locale;

public class RemoteViewInitProtocolImpl implements RemoteViewInitProtocol {
    private static final String END_OF_HEADER = "OK\n\n\n";
    /**
     * For a connection type of abc this yields CONNTYPE, abc and an empty line, each ending in a
     * newline.
     */
    private static final String CONNTYPE_FORMAT = "CONNTYPE\n%s\n\n";

    private final Connection connection;
    private final OptionHandler optionHandler;
    private final String handshake;
    private final String connectionType;

    public RemoteViewInitProtocolImpl(Connection connection, OptionHandler optionHandler, String handshake, String connectionType) {
        this.connection = connection;
        this.optionHandler = optionHandler;
        this.handshake = handshake;
        this.connectionType = connectionType;
    }

    private String buildConnTypeMessage() {
        return String.format(Locale.US, CONNTYPE_FORMAT, connectionType);
    }

    private void writeMessage(String message) throws IOException {
        final OutputStreamWriter writer = connection.getWriter();
        writer.write(message);
        // Flushed after every message so the peer receives it before the next read.
        writer.flush();
    }

    @Override
    public void sendHandshake() throws IOException {
        writeMessage(handshake);
    }

    @Override
    public Options negotiateOptions() throws IOException {
        if (!optionHandler.processOptions(connection)) {
            // Nothing is written when option processing fails; ProtocolException is an
            // IOException, so callers handle a single failure type.
            throw new ProtocolException("Negotiation failed");
        }
        final Options options = optionHandler.getOptions();

        if (options.isSendConnType()) {
            writeMessage(buildConnTypeMessage());
        }
        // Sent last, after the optional CONNTYPE block, to close the header.
        writeMessage(END_OF_HEADER);

        return options;
    }
}
