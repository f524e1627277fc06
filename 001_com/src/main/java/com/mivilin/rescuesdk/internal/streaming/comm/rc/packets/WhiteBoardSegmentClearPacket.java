package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

/**
 * Removes one whiteboard segment, named by its index.
 */
public class WhiteBoardSegmentClearPacket implements Packet {
  private final int segmentIndex;

  private WhiteBoardSegmentClearPacket(PacketReader reader) {
    this.segmentIndex = reader.readInt();
  }

  public int getSegmentIndex() {
    return segmentIndex;
  }

  public static class Parser implements PacketParser {
    @Override
    public WhiteBoardSegmentClearPacket parse(PacketReader reader) {
      return new WhiteBoardSegmentClearPacket(reader);
    }
  }
}
