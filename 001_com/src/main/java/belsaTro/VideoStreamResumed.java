/*
 * Field-less FlatBuffers table: getRootAsVideoStreamResumed views a received buffer, while
 * encoding either calls startVideoStreamResumed and then endVideoStreamResumed, in that order, or
 * delegates to Builder.build.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Message that the video stream was resumed.
 */
@SuppressWarnings("unused")
public final class VideoStreamResumed extends Table {
  public static VideoStreamResumed getRootAsVideoStreamResumed(ByteBuffer _bb) {
    return getRootAsVideoStreamResumed(_bb, new VideoStreamResumed()); }
  /**
   * Reinitializes the caller's obj to avoid allocation; the root offset, read little-endian, is
   * relative to the buffer's position, which is added to reach the table.
   */
  public static VideoStreamResumed getRootAsVideoStreamResumed(ByteBuffer _bb, VideoStreamResumed obj) {
    return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }

  public VideoStreamResumed __init(int _i, ByteBuffer _bb) {  __reset(_i, _bb);
    return this; }

  public static int endVideoStreamResumed(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void startVideoStreamResumed(FlatBufferBuilder builder) {
    builder.startTable(0); }
  static public class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      // Opens the empty table directly rather than through startVideoStreamResumed, with the same
      // effect.
      builder.startTable(0);
      int o = VideoStreamResumed.endVideoStreamResumed(builder);
      return o;
    }
  }
}
