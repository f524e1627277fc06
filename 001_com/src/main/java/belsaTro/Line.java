/*
 * Reads and writes a FlatBuffers table whose single required field, slot 0, is a vector of Point
 * tables. Readers index the vector through points and pointsLength. Writers pass a prebuilt vector
 * to createLine or use the nested Builder, which builds every Point, then the vector, then the
 * table.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Line extends Table {
  public static Line getRootAsLine(ByteBuffer _bb) { return getRootAsLine(_bb, new Line()); }
  public static Line getRootAsLine(ByteBuffer _bb, Line obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public Line __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public Point points(int j) { return points(new Point(), j); }
  /**
   * Element j is the 4-byte offset at __vector(o) + j * 4, which __indirect follows to its Point.
   * j is unchecked, and the result is null if the vector is missing.
   */
  public Point points(Point obj, int j) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int pointsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createLine(FlatBufferBuilder builder,
      int pointsOffset) {
    builder.startTable(1);
    Line.addPoints(builder, pointsOffset);
    return Line.endLine(builder);
  }

  public static void startLine(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addPoints(FlatBufferBuilder builder, int pointsOffset) { builder.addOffset(0, pointsOffset, 0); }
  /**
   * Offsets are added in reverse because the builder writes back to front, which keeps data[0]
   * first.
   */
  public static int createPointsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startPointsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endLine(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // Fails the build when slot 0 (vtable offset 4) was not set.
    builder.required(o, 4);
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private Point.Builder[] points;
    @Override
    public int build(FlatBufferBuilder builder) {
      // Every child Point is built before the vector, and the vector before startTable, because
      // the builder allows no nesting while a table is open.
      int[] points = new int[this.points.length];
      for (int i = 0; i < this.points.length; ++i) {
        points[i] = this.points[i].build(builder);
      }
      int pointsVector = createPointsVector(builder, points);
      
      builder.startTable(1);
      if (this.points != null) addPoints(builder, pointsVector);
      
      return endLine(builder);
    }
    public Builder points(Point.Builder[] builders) {
      this.points = builders;
      return this;
    }
  }
}
