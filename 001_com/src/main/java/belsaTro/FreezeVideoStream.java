/*
 * Reads and writes an empty FlatBuffers table; it has no accessors, and its root holds no data.
 * Builder.build, like the startFreezeVideoStream and endFreezeVideoStream pair, opens a table with
 * zero slots and closes it at once. It returns the offset with no required-field check.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class FreezeVideoStream extends Table {
  public static FreezeVideoStream getRootAsFreezeVideoStream(ByteBuffer _bb) { return getRootAsFreezeVideoStream(_bb, new FreezeVideoStream()); }
  public static FreezeVideoStream getRootAsFreezeVideoStream(ByteBuffer _bb, FreezeVideoStream obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public FreezeVideoStream __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startFreezeVideoStream(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endFreezeVideoStream(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  public static class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      
      // With zero slots, the vtable holds only its size entries.
      builder.startTable(0);
      
      return endFreezeVideoStream(builder);
    }
  }
}
