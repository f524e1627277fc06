/*
 * Field-less FlatBuffers table, so only its type carries meaning; decoding wraps a buffer through
 * getRootAsUnknownRejectReason, and encoding opens a zero-field table and closes it, either with
 * the static start/end pair or with Builder.build.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Unknown reason for reject.
 */
@SuppressWarnings("unused")
public final class UnknownRejectReason extends Table {
  public static UnknownRejectReason getRootAsUnknownRejectReason(ByteBuffer _bb) {
    return getRootAsUnknownRejectReason(_bb, new UnknownRejectReason()); }
  /**
   * Reuses obj; the int that TextBuilders.readIntInOrder returns in little-endian order is an
   * offset relative to the buffer's current position, so the buffer must sit at the start of the
   * message.
   */
  public static UnknownRejectReason getRootAsUnknownRejectReason(ByteBuffer _bb, UnknownRejectReason obj) {
    return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }

  public UnknownRejectReason __init(int _i, ByteBuffer _bb) {  __reset(_i, _bb);
    return this; }

  public static int endUnknownRejectReason(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void startUnknownRejectReason(FlatBufferBuilder builder) {
    builder.startTable(0); }
  static public class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      int o = UnknownRejectReason.endUnknownRejectReason(builder);
      return o;
    }
  }
}
