/*
 * Reads and writes a table with no fields, so the message carries meaning only through its union
 * tag. getRootAsPickedUp finds the table by adding the buffer position to the root offset read in
 * little-endian order, and the Builder writes a zero-field table whose offset can go into a
 * Payload.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PickedUp extends Table {
  public static PickedUp getRootAsPickedUp(ByteBuffer _bb) { return getRootAsPickedUp(_bb, new PickedUp()); }
  public static PickedUp getRootAsPickedUp(ByteBuffer _bb, PickedUp obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public PickedUp __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startPickedUp(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endPickedUp(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  
  public static class Builder extends AbstractBuilder  {
    @Override
    public int build(FlatBufferBuilder builder) {
      startPickedUp(builder);
      return endPickedUp(builder);
    }
  }
};
