/*
 * Turns streaming and media state notifications into remote-control protocol packets. Each method
 * builds one new packet object and passes it straight to the shared RcPacketSender. The class
 * keeps no state beyond that sender and adds no ordering, batching or deduplication, so calling
 * sendFrozen twice sends two packets. Only the resolution and media-message methods pass caller
 * data into the packet; the others send a fixed packet type.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc;

import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.CallDisconnectedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.CallIncomingPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.CustomerMutedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.CustomerUnmutedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.FlashOffPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.FlashOnPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MediaSessionMessagePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MediaStreamResolutionPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcPausedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcResumedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.StreamFrozenPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.StreamUnFrozenPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WritablePacket;

public class RcPrototcolMediaMessageSender implements StreamingMessageSender, MediaMessageSender {

    /**
     * Every send in this class goes through this one sender. It is dereferenced on each call and
     * never checked, so it must be non-null.
     */
    private final RcPacketSender packetSender;

    public RcPrototcolMediaMessageSender(RcPacketSender packetSender) {
        this.packetSender = packetSender;
    }

    @Override
    public void sendFrozen() {
        packetSender.send(new StreamFrozenPacket());
    }

    @Override
    public void sendUnfrozen() {
        packetSender.send(new StreamUnFrozenPacket());
    }

    @Override
    public void sendPaused() {
        packetSender.send(new RcPausedPacket());
    }

    @Override
    public void sendResumed() {
        packetSender.send(new RcResumedPacket());
    }

    @Override
    public void sendResolution(int width, int height) {
        // The payload is eight bytes, width then height. Values are sent exactly as given, with no
        // range check.
        packetSender.send(new MediaStreamResolutionPacket(width, height));
    }

    @Override
    public void sendMuted() {
        packetSender.send(new CustomerMutedPacket());
    }

    @Override
    public void sendUnmuted() {
        packetSender.send(new CustomerUnmutedPacket());
    }

    @Override
    public void notifyFlashTurnedOn() {
        packetSender.send(new FlashOnPacket());
    }

    @Override
    public void notifyFlashTurnedOff() {
        packetSender.send(new FlashOffPacket());
    }

    /**
     * Audio playout start is signalled with the call-incoming packet type, 141. The stop method
     * below uses the call-disconnected type, 142.
     */
    @Override
    public void sendAudioPlayoutStarted() {
        packetSender.send(new CallIncomingPacket());
    }

    @Override
    public void sendAudioPlayoutStopped() {
        packetSender.send(new CallDisconnectedPacket());
    }

    @Override
    public void sendMediaMessage(String message) {
        // The message becomes a type-320 packet whose payload is its UTF-8 bytes. A null message
        // is accepted here, but that packet's serialize would throw on it.
        packetSender.send(createMediaSessionPacket(message));
    }

    private static WritablePacket createMediaSessionPacket(String message) {
        return new MediaSessionMessagePacket(message);
    }
}
