/*
 * FlatBuffers table with no fields, meaningful only by its type; getRootAsVideoStreamUnfrozen
 * wraps an incoming buffer, and the start/end pair or Builder.build writes an empty table and
 * returns its offset.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Message that the video stream was unfrozen.
 */
@SuppressWarnings("unused")
public final class VideoStreamUnfrozen extends Table {
  public static VideoStreamUnfrozen getRootAsVideoStreamUnfrozen(ByteBuffer _bb) {
    return getRootAsVideoStreamUnfrozen(_bb, new VideoStreamUnfrozen()); }
  /**
   * Fills obj instead of allocating; the offset read little-endian from the buffer, plus the
   * buffer's current position, locates the table for __reset.
   */
  public static VideoStreamUnfrozen getRootAsVideoStreamUnfrozen(ByteBuffer _bb, VideoStreamUnfrozen obj) {
    return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }

  public VideoStreamUnfrozen __init(int _i, ByteBuffer _bb) {  __reset(_i, _bb);
    return this; }

  public static int endVideoStreamUnfrozen(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void startVideoStreamUnfrozen(FlatBufferBuilder builder) {
    builder.startTable(0); }
  static public class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      // endTable must follow startTable on the same builder; the int it returns is what a parent
      // table or a finish call refers to.
      builder.startTable(0);
      int o = VideoStreamUnfrozen.endVideoStreamUnfrozen(builder);
      return o;
    }
  }
}
