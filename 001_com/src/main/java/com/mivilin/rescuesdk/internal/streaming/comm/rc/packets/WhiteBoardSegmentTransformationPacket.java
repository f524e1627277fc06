package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketReader;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.WhiteBoardSegmentTransformation;

/**
 * The transformation of one whiteboard segment: the segment's index, then the nine values of its
 * 3x3 matrix, row by row.
 */
public class WhiteBoardSegmentTransformationPacket implements Packet {
  private final WhiteBoardSegmentTransformation transformation;

  private WhiteBoardSegmentTransformationPacket(PacketReader reader) {
    int segmentIndex = reader.readInt();
    float[] values = new float[9];
    for (int i = 0; i < values.length; i++) {
      values[i] = reader.readFloat();
    }
    this.transformation = new WhiteBoardSegmentTransformation(segmentIndex, values);
  }

  public WhiteBoardSegmentTransformation getTransformation() {
    return transformation;
  }

  public static class Parser implements PacketParser {
    @Override
    public WhiteBoardSegmentTransformationPacket parse(PacketReader reader) {
      return new WhiteBoardSegmentTransformationPacket(reader);
    }
  }
}
