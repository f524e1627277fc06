/*
 * Carries a technical-hold reason as a required union, with slot 0 holding the reason's type byte
 * and slot 1 the offset of the reason table. Readers call acceptTechnicalHoldReasonVisitor, which
 * reads the tag, points a fresh reader at the union value and calls the matching visitor method.
 * Writers either call createPutOnTechnicalHold with a tag and a finished reason offset, or let the
 * Builder serialize a TechnicalHoldReason first and take the tag from it.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PutOnTechnicalHold extends Table {
  public static PutOnTechnicalHold getRootAsPutOnTechnicalHold(ByteBuffer _bb) { return getRootAsPutOnTechnicalHold(_bb, new PutOnTechnicalHold()); }
  public static PutOnTechnicalHold getRootAsPutOnTechnicalHold(ByteBuffer _bb, PutOnTechnicalHold obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public PutOnTechnicalHold __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public void acceptTechnicalHoldReasonVisitor(TechnicalHoldReason.Visitor visitor) {
    // A tag absent from the buffer reads as 0 and reaches the NONE case; a tag above 3 matches no
    // case and no visitor method is called.
    switch (technicalHoldReasonType()) {
      case TechnicalHoldReason.UnknownReason: {
        UnknownReason values = new UnknownReason();
        // The returned Table is ignored; the call matters because __union repoints values at the
        // stored reason before the visitor sees it.
        technicalHoldReason(values);
        visitor.visitUnknownReason(values);
        break;
      }
      case TechnicalHoldReason.ConsoleUnavailable: {
        ConsoleUnavailable values = new ConsoleUnavailable();
        technicalHoldReason(values);
        visitor.visitConsoleUnavailable(values);
        break;
      }
      case TechnicalHoldReason.ClientUnavailable: {
        ClientUnavailable values = new ClientUnavailable();
        technicalHoldReason(values);
        visitor.visitClientUnavailable(values);
        break;
      }
      case TechnicalHoldReason.NONE: visitor.visitUnknownMessage(null);
    }
  }

  public byte technicalHoldReasonType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
  public Table technicalHoldReason(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }

  public static void startPutOnTechnicalHold(FlatBufferBuilder builder) { builder.startTable(2); }
  public static void addTechnicalHoldReasonType(FlatBufferBuilder builder, byte technicalHoldReasonType) { builder.addByte(0, technicalHoldReasonType, 0); }
  public static void addTechnicalHoldReason(FlatBufferBuilder builder, int technicalHoldReasonOffset) { builder.addOffset(1, technicalHoldReasonOffset, 0); }
  public static int endPutOnTechnicalHold(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // Fails when slot 1 was not written, so a message without a reason offset cannot be finished.
    builder.required(o, 6); // technicalHoldReason
    return o;
  }
  public static int createPutOnTechnicalHold(FlatBufferBuilder builder,
      byte technicalHoldReasonType,
      int technicalHoldReasonOffset) {
    builder.startTable(2);
    // The 4-byte offset is added before the 1-byte tag; lookup goes by slot number, so this order
    // does not change what the getters read.
    PutOnTechnicalHold.addTechnicalHoldReason(builder, technicalHoldReasonOffset);
    PutOnTechnicalHold.addTechnicalHoldReasonType(builder, technicalHoldReasonType);
    return PutOnTechnicalHold.endPutOnTechnicalHold(builder);
  }

  
  public static class Builder extends AbstractBuilder  {
  
  
    private Union technicalHoldReason;
  
    public Builder technicalHoldReason(Union technicalHoldReason) { this.technicalHoldReason = technicalHoldReason;  return this; }
    @Override
    public int build(FlatBufferBuilder builder) {
      // The reason table is serialized before startTable because the builder cannot nest tables;
      // -1 marks that no reason was given.
      int technicalHoldReasonOffset = technicalHoldReason != null ? technicalHoldReason.build(builder) : -1;
      builder.startTable(2);
      if (technicalHoldReason != null) PutOnTechnicalHold.addTechnicalHoldReason(builder, technicalHoldReasonOffset);
      // Using the union's own tag keeps the stored type byte consistent with the table built just
      // above.
      PutOnTechnicalHold.addTechnicalHoldReasonType(builder, technicalHoldReason.getUnionType());
      return PutOnTechnicalHold.endPutOnTechnicalHold(builder);
    }
  }
};
