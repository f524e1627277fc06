/*
 * Serializes each packet to bytes and passes them to the channel item in one sendBytes call.
 * Unlike RcPacketSenderWithAck, it does no acknowledgement tracking.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket;

public class RcPacketSenderImpl implements RcPacketSender {
    private final VChannelItem channelItem;

    public RcPacketSenderImpl(VChannelItem channelItem) {
        this.channelItem = channelItem;
    }

    @Override
    public void send(WritablePacket packet) {
        byte[] packetAsBytes = packet.serialize();
        channelItem.sendBytes(packetAsBytes);
    }
}
