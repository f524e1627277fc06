/*
 * Reads and writes a message with no fields, so only its union tag and position matter.
 * getRootAsTakeOffTechnicalHold adds the buffer position to the little-endian root offset to find
 * the table, and the Builder emits an empty table for use inside a Payload.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TakeOffTechnicalHold extends Table {
  public static TakeOffTechnicalHold getRootAsTakeOffTechnicalHold(ByteBuffer _bb) { return getRootAsTakeOffTechnicalHold(_bb, new TakeOffTechnicalHold()); }
  public static TakeOffTechnicalHold getRootAsTakeOffTechnicalHold(ByteBuffer _bb, TakeOffTechnicalHold obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public TakeOffTechnicalHold __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public static void startTakeOffTechnicalHold(FlatBufferBuilder builder) { builder.startTable(0); }
  public static int endTakeOffTechnicalHold(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  
  public static class Builder extends AbstractBuilder  {
    @Override
    public int build(FlatBufferBuilder builder) {
      // Starting with zero fields and ending at once writes only an empty vtable; no setter exists
      // because there is nothing to store.
      startTakeOffTechnicalHold(builder);
      return endTakeOffTechnicalHold(builder);
    }
  }
};
