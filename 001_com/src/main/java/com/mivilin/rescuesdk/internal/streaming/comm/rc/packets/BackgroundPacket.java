package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

/**
 * Header-only packet with type 321 (backgroundPacketType) and an empty payload.
 */
public class BackgroundPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.backgroundPacketType, 0).build();
  }
}
