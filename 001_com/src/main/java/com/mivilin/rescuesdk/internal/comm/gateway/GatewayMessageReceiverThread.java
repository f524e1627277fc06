package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.comm.gateway.messages.GatewayMessage;
import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;

/**
 * This class implements receiving messages from the web service gateway.
 */
public class GatewayMessageReceiverThread extends Thread {

    private static final String THREAD_NAME = "GatewayReceiver";

    private RescueInputStream inputStream;
    private MessageReceiverListener listener;

    /**
     * Class constructor.
     * @param inputStream
     *            Data stream to receive messages from.
     * @param listener
     *            Listener to call upon message arrival.
     */
    public GatewayMessageReceiverThread(final RescueInputStream inputStream,
            final MessageReceiverListener listener) {
        super(THREAD_NAME);
        this.inputStream = inputStream;
        this.listener = listener;
    }

    @Override
    public void run() {
        while (true) {
            try {
                String messageText = inputStream.readLine();
                // Handlers run on this thread, so any extra lines they read come from the same
                // stream.
                listener.onMessage(new GatewayMessage(messageText));
            } catch (IOException e) {
                listener.onConnectionClosed();
                break;
            }
        }
    }
}
