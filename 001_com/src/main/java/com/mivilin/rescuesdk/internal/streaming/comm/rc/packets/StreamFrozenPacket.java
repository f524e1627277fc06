package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

/**
 * Header-only notification with a zero-length payload.
 */
public class StreamFrozenPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.streamFrozenPacketType, 0).build();
  }
}
