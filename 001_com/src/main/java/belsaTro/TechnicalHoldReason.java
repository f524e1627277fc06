/*
 * Wraps one of three reason builders with its tag, so PutOnTechnicalHold.Builder can serialize the
 * reason first and then write the matching type byte from getUnionType. On the reading side,
 * PutOnTechnicalHold dispatches stored reasons to this Visitor, passing null to
 * visitUnknownMessage when the tag is NONE.
 */
package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;

public final class TechnicalHoldReason extends Union {
  public static final byte NONE = 0;
  public static final byte UnknownReason = 1;
  public static final byte ConsoleUnavailable = 2;
  public static final byte ClientUnavailable = 3;

  private byte type;
  private AbstractBuilder builder;

  private TechnicalHoldReason(byte type, AbstractBuilder builder) {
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
   * Indexed by tag, so name(3) gives "ClientUnavailable"; tags outside 0 to 3 throw instead of
   * returning a label.
   */
  public static final String names[] = { "NONE", "UnknownReason", "ConsoleUnavailable", "ClientUnavailable" };

  public static abstract class Visitor {
    public void visitUnknownMessage(com.google.flatbuffers.Table message) { }
    public void visitUnknownReason(UnknownReason values) { }
    public void visitConsoleUnavailable(ConsoleUnavailable values) { }
    public void visitClientUnavailable(ClientUnavailable values) { }
  }

  @Override
  public byte getUnionType() { return type; }

  public static TechnicalHoldReason asTechnicalHoldReason(UnknownReason.Builder builder) {
    return new TechnicalHoldReason(UnknownReason, builder);
  }

  public static TechnicalHoldReason asTechnicalHoldReason(ConsoleUnavailable.Builder builder) {
    return new TechnicalHoldReason(ConsoleUnavailable, builder);
  }

  public static TechnicalHoldReason asTechnicalHoldReason(ClientUnavailable.Builder builder) {
    return new TechnicalHoldReason(ClientUnavailable, builder);
  }

}
