package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;

import java.io.UnsupportedEncodingException;

/**
 * A ProtocolMessageWriter is responsible for sending protocol messages over a channel item.
 */
public class ProtocolMessageWriter {

    private final VChannelItem channel;

    public ProtocolMessageWriter(VChannelItem channel) {
        this.channel = channel;
    }

    /**
     * Always encoded as UTF-8, whatever the platform default. Every Java runtime must support
     * UTF-8, so the catch is not expected to run.
     */
    public void write(ProtocolMessage message) {
        String serialized = message.serialize();
        try {
            channel.sendBytes(serialized.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // this should not happen
            throw new RuntimeException(e);
        }
    }
}
