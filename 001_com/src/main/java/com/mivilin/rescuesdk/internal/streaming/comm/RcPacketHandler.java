package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

/**
 * Handlers are tried in list order, and the first one returning true stops the dispatch.
 */
public interface RcPacketHandler {
    /**
     * Handle the incoming RC packet
     *
     * @param packet Packet to handle.
     * @return True if handled, false otherwise.
     */
    boolean handlePacket(Packet packet);
}
