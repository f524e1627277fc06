/*
 * Tracks pause state from streaming pause and resume events. While paused it reports true for
 * mouse and keyboard packets; while not paused it reports false for every packet. It subscribes
 * itself to the dispatcher when constructed.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingResumedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.KeyboardPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

public class PausedEventHandler implements RcPacketHandler {

    /**
     * Starts unpaused, so every packet is reported false until a pause event arrives.
     */
    private boolean paused = false;

    public PausedEventHandler(EventDispatcher eventDispatcher) {
        eventDispatcher.add(this);
    }

    @Override
    public boolean handlePacket(Packet packet) {
        if (!paused) {
            return false;
        }

        if (packet instanceof MousePacket) {
            return true;
        }

        // Any other packet type gets false, even while paused.
        return packet instanceof KeyboardPacket;
    }

    @Subscribe
    public void disable(StreamingResumedEvent event) {
        paused = false;
    }

    @Subscribe
    public void enable(StreamingPausedEvent event) {
        paused = true;
    }
}
