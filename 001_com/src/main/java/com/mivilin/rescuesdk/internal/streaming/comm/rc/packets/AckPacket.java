/*
 * Acknowledgement packet of type 201 with an empty payload. Its parser reads nothing from the
 * reader, so any payload bytes present are left unread.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;
import com.mivilin.rescuesdk.internal.comm.PacketReader;

public class AckPacket implements WritablePacket {

  private AckPacket(PacketReader reader) {
  }

  public AckPacket() {
  }

  @Override
  public byte[] serialize() {
    return new PacketBuilder(RcPacketConstants.ackPacketType, 0).build();
  }

  public static class Parser implements PacketParser {
    @Override
    public AckPacket parse(PacketReader reader) {
      return new AckPacket(reader);
    }
  }

}
