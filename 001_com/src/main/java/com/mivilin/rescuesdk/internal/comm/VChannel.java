/*
 * Virtual channel contract: send PrioritizedPackets, flush, start and disconnect. Sending on a
 * closed channel throws ChannelClosedException, which is an IOException.
 */
package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;
import java.util.Collection;

/**
 * Virtual channel.
 */
public interface VChannel extends Disconnectable {

    public static interface Factory {
        public VChannelImpl create(Connection connection, String connectionId, Collection<VChannelItem> channels);
    }

    public static class ChannelClosedException extends IOException {
    }

    public void send(PrioritizedPacket packet) throws ChannelClosedException;

    public void flush();
    
    public void start();
}
