package com.mivilin.rescuesdk.internal.streaming.comm;

import java.io.IOException;

/**
 * Exposes the necessary methods to initiate the remote view protocol on the given connection.
 */
public interface RemoteViewInitProtocol {

    /**
     * Sends the handshake message to the remote side.
     *
     * @throws java.io.IOException if there was any error in sending the message
     */
    void sendHandshake() throws IOException;

    /**
     * Initiates negotiation of remote view options.
     * @return the options parsed from the input stream
     * @throws IOException if any error occurs
     */
    Options negotiateOptions() throws IOException;
}
