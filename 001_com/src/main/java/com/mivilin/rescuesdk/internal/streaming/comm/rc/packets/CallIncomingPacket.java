/*
 * Header-only packet of type 141, empty payload; the media sender emits it when audio playout
 * starts.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

public class CallIncomingPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.callIncomingPacketType, 0).build();
  }
}
