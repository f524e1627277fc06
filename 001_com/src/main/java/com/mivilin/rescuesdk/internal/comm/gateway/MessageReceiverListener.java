package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.gateway.messages.GatewayMessage;

import java.io.IOException;

/**
 * Incoming message listener
 */
public interface MessageReceiverListener {

    /**
     * Notifies that a new message is received.
     * @param message contains the message itself and its type
     */
    public void onMessage(GatewayMessage message) throws IOException;

    /**
     * Notifies that the gateway closed the connection.
     */
    public void onConnectionClosed();

}
