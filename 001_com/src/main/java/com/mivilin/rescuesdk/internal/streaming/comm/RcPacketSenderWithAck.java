/*
 * Sends packets the way RcPacketSenderImpl does, then reports each one to the Acker. With
 * AckerImpl, that sends an ack packet and uses up a window slot, so after three sends with no acks
 * received, awaitAck blocks.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket;

public class RcPacketSenderWithAck implements RcPacketSender {
    private final VChannelItem channelItem;
    private final Acker acker;

    public RcPacketSenderWithAck(VChannelItem channelItem, Acker acker) {
        this.channelItem = channelItem;
        this.acker = acker;
    }

    @Override
    public void send(WritablePacket packet) {
        byte[] packetAsBytes = packet.serialize();
        channelItem.sendBytes(packetAsBytes);
        acker.sendTrackedPacket();
    }
}
