/*
 * Wraps an Ellipse, Rect or Line builder with tag 1, 2 or 3 so it can be written as a union. The
 * asShape overload chosen by the builder's static type fixes the tag. build returns the offset of
 * the serialized shape, and getUnionType supplies the type byte to store beside it.
 */
package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;

public final class Shape extends Union {
  public static final byte NONE = 0;
  public static final byte Ellipse = 1;
  public static final byte Rect = 2;
  public static final byte Line = 3;

  private byte type;
  private AbstractBuilder builder;

  private Shape(byte type, AbstractBuilder builder) {
    this.type = type;
    this.builder = builder;
  }

  public static String name(int type) {
    return names[type];
  }

  public int build(FlatBufferBuilder fbb) {
    return builder.build(fbb);
  }

  /**
   * Indexed by tag, so name(2) yields "Rect"; the order must match the constants above.
   */
  public static final String names[] = { "NONE", "Ellipse", "Rect", "Line" };

  public static abstract class Visitor {
    public void visitUnknownMessage(com.google.flatbuffers.Table message) { }
    public void visitEllipse(Ellipse values) { }
    public void visitRect(Rect values) { }
    public void visitLine(Line values) { }
  }

  @Override
  public byte getUnionType() { return type; }

  public static Shape asShape(Ellipse.Builder builder) {
    return new Shape(Ellipse, builder);
  }

  public static Shape asShape(Rect.Builder builder) {
    return new Shape(Rect, builder);
  }

  public static Shape asShape(Line.Builder builder) {
    return new Shape(Line, builder);
  }

}
