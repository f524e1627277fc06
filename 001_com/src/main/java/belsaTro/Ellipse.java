/*
 * Reads and writes a FlatBuffers table holding a Point table in slot 0 and two floats in slots 1
 * and 2. The accessors read vtable offsets 4, 6 and 8. createEllipse and the nested Builder both
 * add the floats before the center offset, and endEllipse requires the center.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Ellipse extends Table {
  public static Ellipse getRootAsEllipse(ByteBuffer _bb) { return getRootAsEllipse(_bb, new Ellipse()); }
  public static Ellipse getRootAsEllipse(ByteBuffer _bb, Ellipse obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public Ellipse __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public Point center() { return center(new Point()); }
  /**
   * The center is stored as an offset, so __indirect resolves it to the Point table; the result is
   * null when the field is absent.
   */
  public Point center(Point obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  /**
   * A radius equal to the 0.0 default is left out when written, so it reads back here as 0.0f.
   */
  public float radiusX() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float radiusY() { int o = __offset(8); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }

  public static int createEllipse(FlatBufferBuilder builder,
      int centerOffset,
      float radiusX,
      float radiusY) {
    builder.startTable(3);
    Ellipse.addRadiusY(builder, radiusY);
    Ellipse.addRadiusX(builder, radiusX);
    Ellipse.addCenter(builder, centerOffset);
    return Ellipse.endEllipse(builder);
  }

  public static void startEllipse(FlatBufferBuilder builder) { builder.startTable(3); }
  public static void addCenter(FlatBufferBuilder builder, int centerOffset) { builder.addOffset(0, centerOffset, 0); }
  public static void addRadiusX(FlatBufferBuilder builder, float radiusX) { builder.addFloat(1, radiusX, 0.0); }
  public static void addRadiusY(FlatBufferBuilder builder, float radiusY) { builder.addFloat(2, radiusY, 0.0); }
  public static int endEllipse(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private Point.Builder center;
    private float radiusX;
    private float radiusY;
    @Override
    public int build(FlatBufferBuilder builder) {
      // The Point is built before startTable because no nested table can be written while this one
      // is open. The -1 only marks a missing center and is never added.
      int center = (this.center != null ? this.center.build(builder) : -1);
      
      builder.startTable(3);
      Ellipse.addRadiusY(builder, radiusY);
      Ellipse.addRadiusX(builder, radiusX);
      // With no center, the required check on offset 4 in endEllipse fails the build.
      if (this.center != null) Ellipse.addCenter(builder, center);
      
      return endEllipse(builder);
    }
    public Builder center(Point.Builder builder) {
      this.center = builder;
      return this;
    }
    public Builder radiusX(float value) {
      this.radiusX = value;
      return this;
    }
    public Builder radiusY(float value) {
      this.radiusY = value;
      return this;
    }
  }
}
