/*
 * Empty FlatBuffers table type that carries no fields; reading binds a view to a buffer through
 * getRootAsUnknownReason, and writing uses the start/end pair or Builder.build, both of which
 * return the builder's table offset.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class UnknownReason extends Table {
  public static UnknownReason getRootAsUnknownReason(ByteBuffer _bb) {
    return getRootAsUnknownReason(_bb, new UnknownReason()); }
  /**
   * Passing obj lets callers reuse one view across messages; the table start is the little-endian
   * offset read from the buffer plus the buffer's position.
   */
  public static UnknownReason getRootAsUnknownReason(ByteBuffer _bb, UnknownReason obj) {
    return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }

  public UnknownReason __init(int _i, ByteBuffer _bb) {  __reset(_i, _bb);
    return this; }

  public static int endUnknownReason(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void startUnknownReason(FlatBufferBuilder builder) {
      builder.startTable(0); }
  static public class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      int o = UnknownReason.endUnknownReason(builder);
      return o;
    }
  }
}
