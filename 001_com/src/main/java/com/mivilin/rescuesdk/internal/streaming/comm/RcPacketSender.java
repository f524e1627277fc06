/*
 * Sends one writable remote control packet over a channel.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket;

public interface RcPacketSender {
    void send(WritablePacket packet);
}
