/*
 * Reads and writes a FlatBuffers table with no fields, so a buffer holding one has nothing to read
 * beyond its root. startEnded opens a zero-slot table and endEnded closes it without any required
 * check. The nested Builder does both in one call and returns the table offset.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Ended extends Table {
  public static Ended getRootAsEnded(ByteBuffer _bb) { return getRootAsEnded(_bb, new Ended()); }
  public static Ended getRootAsEnded(ByteBuffer _bb, Ended obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public Ended __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startEnded(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endEnded(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      
      builder.startTable(0);
      
      return endEnded(builder);
    }
  }
}
