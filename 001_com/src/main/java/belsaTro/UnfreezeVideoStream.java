/*
 * Defines a FlatBuffers table with no fields, so the message is identified only by its type:
 * getRootAsUnfreezeVideoStream wraps a received buffer, and startUnfreezeVideoStream followed by
 * endUnfreezeVideoStream, or Builder.build, writes an empty table and yields its offset.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Request to unfreeze a video stream.
 */
@SuppressWarnings("unused")
public final class UnfreezeVideoStream extends Table {
  public static UnfreezeVideoStream getRootAsUnfreezeVideoStream(ByteBuffer _bb) {
    return getRootAsUnfreezeVideoStream(_bb, new UnfreezeVideoStream()); }
  /**
   * Fills the given instance rather than allocating one; the value TextBuilders.readIntInOrder
   * reads in little-endian order, plus the buffer's current position, gives the table start that
   * __reset stores.
   */
  public static UnfreezeVideoStream getRootAsUnfreezeVideoStream(ByteBuffer _bb, UnfreezeVideoStream obj) {
    return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }

  public UnfreezeVideoStream __init(int _i, ByteBuffer _bb) {  __reset(_i, _bb);
    return this; }

  public static int endUnfreezeVideoStream(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void startUnfreezeVideoStream(FlatBufferBuilder builder) {
    builder.startTable(0); }
  static public class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      int o = UnfreezeVideoStream.endUnfreezeVideoStream(builder);
      return o;
    }
  }
}
