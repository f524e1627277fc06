package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

/**
 * Header-only packet with type 135 and an empty payload.
 */
public class BackgroundPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(135, 0).build();
  }
}
