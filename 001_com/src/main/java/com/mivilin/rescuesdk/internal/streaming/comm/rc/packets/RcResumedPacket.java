/*
 * Header-only packet of type 134 with an empty payload, sent by sendResumed.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

public class RcResumedPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.rcResumedPacketType, 0).build();
  }
}
