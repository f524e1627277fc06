/*
 * Header-only packet of type 133 with an empty payload, sent by sendPaused.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

public class RcPausedPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.rcPausedPacketType, 0).build();
  }
}
