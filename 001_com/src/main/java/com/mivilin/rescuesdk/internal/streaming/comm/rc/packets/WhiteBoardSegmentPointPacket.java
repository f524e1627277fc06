package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

/**
 * A point that the technician adds to a whiteboard segment: the segment's index, then x and y.
 */
public class WhiteBoardSegmentPointPacket implements Packet {
  private final int segmentIndex;
  private final float x;
  private final float y;

  private WhiteBoardSegmentPointPacket(PacketReader reader) {
    this.segmentIndex = reader.readInt();
    this.x = reader.readFloat();
    this.y = reader.readFloat();
  }

  public int getSegmentIndex() {
    return segmentIndex;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public static class Parser implements PacketParser {
    @Override
    public WhiteBoardSegmentPointPacket parse(PacketReader reader) {
      return new WhiteBoardSegmentPointPacket(reader);
    }
  }
}
