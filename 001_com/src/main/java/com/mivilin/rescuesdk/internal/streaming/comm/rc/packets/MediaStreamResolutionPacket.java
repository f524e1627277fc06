/*
 * Write-only packet of type 324 that reports a stream's width and height in an eight-byte payload,
 * width first; no parser is defined. Equality compares both dimensions.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

public class MediaStreamResolutionPacket implements WritablePacket {

    private int width;
    private int height;

    public MediaStreamResolutionPacket(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaStreamResolutionPacket)) return false;

        MediaStreamResolutionPacket that = (MediaStreamResolutionPacket) o;

        if (width != that.width) return false;
        if (height != that.height) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: 640x480 hashes to 31 * 640 + 480 = 20320.
        int result = width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public byte[] serialize() {
        // Eight bytes covers exactly the two four-byte ints below.
        PacketBuilder pb = new PacketBuilder(RcPacketConstants.mediaStreamResolutionPacketType, 8);
        pb.putInts(width, height);
        return pb.build();
    }
}
