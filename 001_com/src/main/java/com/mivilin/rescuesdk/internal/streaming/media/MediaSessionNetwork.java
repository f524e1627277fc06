/*
 * Serves as the media client's transport. Outgoing media messages go to a swappable
 * MediaMessageSender, and incoming ones passed to forwardMessage reach the NetworkListener on the
 * supplied executor. setNetworkListener comes from the Network interface, and the sender is set or
 * replaced around start and stop.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.mediaclientlibjava.Network;
import com.mivilin.mediaclientlibjava.NetworkListener;
import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageForwarder;
import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageSender;

import java.util.concurrent.Executor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaSessionNetwork implements Network, MediaMessageForwarder {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
    private MediaMessageSender messageSender;
    private NetworkListener networkListener;
    private Executor executor;

    public MediaSessionNetwork(Executor executor){
        this.executor = executor;
    }

    /**
     * Static bridge into the private dispatch.
     */
    static void handleMessage(MediaSessionNetwork network, String mediaMessage) {
        network.dispatchMediaMessage(mediaMessage);
    }

    private void dispatchMediaMessage(String mediaMessage) {
        networkListener.onMediaMessage(mediaMessage);
    }

    @Override
    public void setSender(MediaMessageSender sender) {
        this.messageSender = sender;
    }

    /**
     * Without a listener the message is logged and dropped, not queued.
     */
    @Override
    public void forwardMessage(final String message) {
        if (networkListener != null) {
            logger.trace("INetwork: OnMediaMessage: " + message);
            // the listener is notified on the executor
            executor.execute(() -> dispatchMediaMessage(message));
        } else {
            logger.error("INetwork: INetworkListener is null!");
        }
    }

    /**
     * Requires setSender to have been called first; the sender field has no default.
     */
    @Override
    public void sendMediaMessage(String mediaMessage) {
        logger.trace("INetwork: SendMediaMessage: " + mediaMessage);
        messageSender.sendMediaMessage(mediaMessage);
    }

    @Override
    public void setNetworkListener(NetworkListener networkListener) {
        this.networkListener = networkListener;
    }
}
