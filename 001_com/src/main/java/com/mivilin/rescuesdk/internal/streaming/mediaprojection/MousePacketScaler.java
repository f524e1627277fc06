package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import android.graphics.Point;

import com.mivilin.rescuesdk.internal.streaming.Scaler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

/**
 * Maps the position of mouse packets from the streamed picture back to the screen (the picture
 * may be scaled down for quality) before the next handler sees them; other packets pass as they
 * are.
 */
public class MousePacketScaler implements RcPacketHandler {

    private final Scaler scaler;
    private final RcPacketHandler delegate;

    public MousePacketScaler(Scaler scaler, RcPacketHandler delegate) {
        this.scaler = scaler;
        this.delegate = delegate;
    }

    @Override
    public boolean handlePacket(Packet packet) {
        if (packet instanceof MousePacket) {
            MousePacket mouse = (MousePacket) packet;
            Point point = scaler.scalePoint(new Point(mouse.getX(), mouse.getY()));
            return delegate.handlePacket(new MousePacket(point.x, point.y, mouse.getButton(), mouse.getWheel(), mouse.getFlags()));
        }
        return delegate.handlePacket(packet);
    }
}
