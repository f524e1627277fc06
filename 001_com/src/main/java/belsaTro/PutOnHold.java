/*
 * Represents a message that carries no data: the table has zero fields, so readers only need its
 * position. getRootAsPutOnHold finds that position by adding the buffer position to the root
 * offset read as little-endian.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PutOnHold extends Table {
  public static PutOnHold getRootAsPutOnHold(ByteBuffer _bb) { return getRootAsPutOnHold(_bb, new PutOnHold()); }
  public static PutOnHold getRootAsPutOnHold(ByteBuffer _bb, PutOnHold obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public PutOnHold __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startPutOnHold(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endPutOnHold(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  
  public static class Builder extends AbstractBuilder  {
    @Override
    public int build(FlatBufferBuilder builder) {
      // startTable(0) followed directly by endTable yields an empty vtable; the returned offset is
      // what a Payload hands to its container.
      startPutOnHold(builder);
      return endPutOnHold(builder);
    }
  }
};
