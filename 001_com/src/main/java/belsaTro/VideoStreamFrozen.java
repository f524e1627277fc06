/*
 * FlatBuffers table with no fields, whose presence alone is the message;
 * getRootAsVideoStreamFrozen overlays it on an incoming buffer, and startVideoStreamFrozen then
 * endVideoStreamFrozen, or Builder.build, encode it.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Message that the video stream was frozen.
 */
@SuppressWarnings("unused")
public final class VideoStreamFrozen extends Table {
  public static VideoStreamFrozen getRootAsVideoStreamFrozen(ByteBuffer _bb) {
    return getRootAsVideoStreamFrozen(_bb, new VideoStreamFrozen()); }
  /**
   * Adds the buffer's position to the offset read from it, then __reset records the buffer and
   * start, so the shared obj now views this message.
   */
  public static VideoStreamFrozen getRootAsVideoStreamFrozen(ByteBuffer _bb, VideoStreamFrozen obj) {
    return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }

  public VideoStreamFrozen __init(int _i, ByteBuffer _bb) {  __reset(_i, _bb);
    return this; }

  public static int endVideoStreamFrozen(FlatBufferBuilder builder) { return builder.endTable(); }
  public static void startVideoStreamFrozen(FlatBufferBuilder builder) {
    builder.startTable(0); }
  static public class Builder extends AbstractBuilder {
    @Override
    public int build(FlatBufferBuilder builder) {
      builder.startTable(0);
      int o = VideoStreamFrozen.endVideoStreamFrozen(builder);
      return o;
    }
  }
}
