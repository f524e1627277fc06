package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

/**
 * A remote control packet that the device sends: serialize gives its bytes on the wire.
 */
public interface WritablePacket extends Packet {

    byte[] serialize();
}
