package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

/**
 * Header-only packet with type 322 (foregroundPacketType) and an empty payload.
 */
public class ForegroundPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.foregroundPacketType, 0).build();
  }
}
