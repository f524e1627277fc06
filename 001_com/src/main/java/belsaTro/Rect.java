/*
 * Stores two Point tables, topLeft and bottomRight, by reference from slots 0 and 1, and both are
 * required when written. Readers follow each reference with __indirect, and writers finish the two
 * points first and then store their offsets.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Rect extends Table {
  public static Rect getRootAsRect(ByteBuffer _bb) { return getRootAsRect(_bb, new Rect()); }
  public static Rect getRootAsRect(ByteBuffer _bb, Rect obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public Rect __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * The no-argument form allocates a new Point on every call; pass an existing one to the overload
   * to reuse it across reads.
   */
  public Point topLeft() { return topLeft(new Point()); }
  /**
   * Returns null when the field is absent, although endRect rejects such tables when they are
   * written.
   */
  public Point topLeft(Point obj) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
  public Point bottomRight() { return bottomRight(new Point()); }
  public Point bottomRight(Point obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }

  public static void startRect(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addTopLeft(FlatBufferBuilder builder, int topLeftOffset) { builder.addOffset(0, topLeftOffset, 0); }
  public static void addBottomRight(FlatBufferBuilder builder, int bottomRightOffset) { builder.addOffset(1, bottomRightOffset, 0); }
  public static int endRect(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // Both points are required, so building a Rect with either Point missing fails here instead of
    // producing a table whose getters return null.
    builder.required(o, 4); // top_left
    builder.required(o, 6); // bottom_right
    return o;
  }
  public static int createRect(FlatBufferBuilder builder,
      int topLeftOffset,
      int bottomRightOffset) {
    builder.startTable(2);
    Rect.addBottomRight(builder, bottomRightOffset);
    Rect.addTopLeft(builder, topLeftOffset);
    return Rect.endRect(builder);
  }

  
  public static class Builder extends AbstractBuilder  {
  
  
    private Point.Builder topLeft;
  
    private Point.Builder bottomRight;
  
    public Builder topLeft(Point.Builder topLeft) { this.topLeft = topLeft;  return this; }
    public Builder bottomRight(Point.Builder bottomRight) { this.bottomRight = bottomRight;  return this; }
    @Override
    public int build(FlatBufferBuilder builder) {
      // Points are built before startTable because FlatBufferBuilder cannot nest tables. The -1 is
      // only a placeholder and is never added, since the matching null check below skips the
      // field.
      int bottomRightOffset = bottomRight != null ? bottomRight.build(builder) : -1;
      int topLeftOffset = topLeft != null ? topLeft.build(builder) : -1;
      builder.startTable(2);
      if (bottomRight != null) Rect.addBottomRight(builder, bottomRightOffset);
      if (topLeft != null) Rect.addTopLeft(builder, topLeftOffset);
      return Rect.endRect(builder);
    }
  }
};
