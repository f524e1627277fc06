/*
 * Holds two float fields, x and y, in a FlatBuffers table. Readers look up each slot through the
 * vtable and fall back to 0 when it is absent. createPoint and the Builder write both slots and
 * return the table offset, which Rect stores by reference.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Point extends Table {
  public static Point getRootAsPoint(ByteBuffer _bb) { return getRootAsPoint(_bb, new Point()); }
  public static Point getRootAsPoint(ByteBuffer _bb, Point obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public Point __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Vtable entry 4 is slot 0 and entry 6 is slot 1; a result of 0 from __offset means the field
   * was not written.
   */
  public float x() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }
  public float y() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0; }

  public static void startPoint(FlatBufferBuilder builder) { builder.startTable(2); }
  /**
   * A value equal to the default 0 is normally omitted, so x = 0 and y = 2.5 stores only y, and
   * x() still returns 0.
   */
  public static void addX(FlatBufferBuilder builder, float x) { builder.addFloat(0, x, 0); }
  public static void addY(FlatBufferBuilder builder, float y) { builder.addFloat(1, y, 0); }
  public static int endPoint(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  public static int createPoint(FlatBufferBuilder builder,
      float x,
      float y) {
    builder.startTable(2);
    Point.addY(builder, y);
    Point.addX(builder, x);
    return Point.endPoint(builder);
  }

  
  public static class Builder extends AbstractBuilder  {
    private float x;
  
    private float y;
  
    public Builder x(float x) { this.x = x;  return this; }
    public Builder y(float y) { this.y = y;  return this; }
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(2);
      Point.addY(builder, y);
      Point.addX(builder, x);
      return Point.endPoint(builder);
    }
  }
};
