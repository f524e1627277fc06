/*
 * Zero-field FlatBuffers table; reading goes through getRootAsVideoStreamPaused, and writing pairs
 * startVideoStreamPaused with endVideoStreamPaused or calls Builder.build, which repeats that pair
 * inline.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Message that the video stream was paused.
 */
@SuppressWarnings("unused")
public final class VideoStreamPaused extends Table {
  public static VideoStreamPaused getRootAsVideoStreamPaused(ByteBuffer _bb) {
    return getRootAsVideoStreamPaused(_bb, new VideoStreamPaused()); }
  /**
   * Reuses obj; the table start is the offset from TextBuilders.readIntInOrder, read
   * little-endian, plus the buffer's current position.
   */
  public static VideoStreamPaused getRootAsVideoStreamPaused(ByteBuffer _bb, VideoStreamPaused obj) {
    return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }

  public VideoStreamPaused __init(int _i, ByteBuffer _bb) {  __reset(_i, _bb);
    return this; }

  public static int endVideoStreamPaused(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void startVideoStreamPaused(FlatBufferBuilder builder) {
    builder.startTable(0); }
  static public class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      // Zero declares no field slots, so endTable closes an empty table and returns its offset
      // within the builder.
      builder.startTable(0);
      int o = VideoStreamPaused.endVideoStreamPaused(builder);
      return o;
    }
  }
}
