package belsaTro;

import util.ByteBuffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Has no fields. Building writes an empty table, and the message is recognised only by the Payload
 * tag PickedUp (23).
 */
public final class PickedUp extends Table {
  public static PickedUp getRootAsPickedUp(ByteBuffer _bb) { return getRootAsPickedUp(_bb, new PickedUp()); }
  public static PickedUp getRootAsPickedUp(ByteBuffer _bb, PickedUp obj) { return (obj.__init(ByteBuffers.readRootOffset(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public PickedUp __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public static void startPickedUp(FlatBufferBuilder builder) { builder.m(0); }
  public static int endPickedUp(FlatBufferBuilder builder) {
    int o = builder.h();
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
