/*
 * Pairs an UnknownRejectReason builder with tag 1 so a containing table can write it as a union.
 * build delegates to that builder, getUnionType returns the tag, and names maps 0 and 1 to labels,
 * with any other index throwing. The Visitor's empty defaults let a reader override only what it
 * needs.
 */
package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;

public final class RejectReason extends Union {
  public static final byte NONE = 0;
  public static final byte UnknownRejectReason = 1;

  private byte type;
  private AbstractBuilder builder;

  private RejectReason(byte type, AbstractBuilder builder) {
    this.type = type;
    this.builder = builder;
  }

  public static String name(int type) {
    return names[type];
  }

  public int build(FlatBufferBuilder fbb) {
    return builder.build(fbb);
  }

  public static final String names[] = { "NONE", "UnknownRejectReason" };

  public static abstract class Visitor {
    public void visitUnknownMessage(com.google.flatbuffers.Table message) { }
    public void visitUnknownRejectReason(UnknownRejectReason values) { }
  }

  @Override
  public byte getUnionType() { return type; }

  public static RejectReason asRejectReason(UnknownRejectReason.Builder builder) {
    return new RejectReason(UnknownRejectReason, builder);
  }

}
