/*
 * Header-only packet of type 144 with an empty payload, sent by sendUnmuted.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;

public class CustomerUnmutedPacket implements WritablePacket {
  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.customerUnmutedPacketType, 0).build();
  }
}
