/*
 * Carries one int control event in both directions. Serialize writes a type-305 packet with a
 * four-byte payload holding the value, and the Parser reads that single int back. Two packets are
 * equal exactly when their values match, and the value itself serves as the hash code.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketBuilder;
import com.mivilin.rescuesdk.internal.comm.PacketReader;

public class ControlEventPacket implements WritablePacket {

  private int value;

  private ControlEventPacket(PacketReader reader) {
    // Reads only the first four payload bytes; anything after them is left unread.
    this.value = reader.readInt();
  }

  public ControlEventPacket(int value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ControlEventPacket)) return false;

    ControlEventPacket that = (ControlEventPacket) o;

    if (value != that.value) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return value;
  }

  @Override
  public byte[] serialize() {
    PacketBuilder pb = new PacketBuilder(RcPacketConstants.controlEventPacketType, 4);
    pb.putInt(value);
    return pb.build();
  }

  public int getValue() {
    return value;
  }

  public static class Parser implements PacketParser {
    @Override
    public ControlEventPacket parse(PacketReader reader) {
      return new ControlEventPacket(reader);
    }
  }
}
