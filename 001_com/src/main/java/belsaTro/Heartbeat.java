/*
 * Reads and writes a FlatBuffers table with no fields. The only data is the table's presence under
 * getRootAsHeartbeat. Building goes through startHeartbeat and endHeartbeat or through
 * Builder.build.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Heartbeat extends Table {
  public static Heartbeat getRootAsHeartbeat(ByteBuffer _bb) { return getRootAsHeartbeat(_bb, new Heartbeat()); }
  public static Heartbeat getRootAsHeartbeat(ByteBuffer _bb, Heartbeat obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public Heartbeat __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startHeartbeat(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endHeartbeat(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      
      // Nothing is added between open and close, so each call writes just an empty table and its
      // vtable.
      builder.startTable(0);
      
      return endHeartbeat(builder);
    }
  }
}
