/*
 * Reads and writes a FlatBuffers table whose one required field is a string in slot 0. content
 * decodes it into a Java String, and contentAsByteBuffer exposes its raw bytes. createMediaMessage
 * takes a string offset that already exists, while the nested Builder creates the string from its
 * field and then the table.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MediaMessage extends Table {
  public static MediaMessage getRootAsMediaMessage(ByteBuffer _bb) { return getRootAsMediaMessage(_bb, new MediaMessage()); }
  public static MediaMessage getRootAsMediaMessage(ByteBuffer _bb, MediaMessage obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public MediaMessage __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Returns null when the field is missing; otherwise __string follows the stored offset and
   * decodes the UTF-8 bytes.
   */
  public String content() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Element size 1 views the string as plain bytes; the result is null when the field is absent.
   */
  public ByteBuffer contentAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }

  public static int createMediaMessage(FlatBufferBuilder builder,
      int contentOffset) {
    builder.startTable(1);
    MediaMessage.addContent(builder, contentOffset);
    return MediaMessage.endMediaMessage(builder);
  }

  public static void startMediaMessage(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addContent(FlatBufferBuilder builder, int contentOffset) { builder.addOffset(0, contentOffset, 0); }
  public static int endMediaMessage(FlatBufferBuilder builder) {
    int o = builder.endTable();
    builder.required(o, 4);
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private String content;
    @Override
    public int build(FlatBufferBuilder builder) {
      // The string is created before startTable because nothing else can be written while a table
      // is open.
      int contentOffset = builder.createString(content);
      
      builder.startTable(1);
      if (content != null) addContent(builder, contentOffset);
      
      return endMediaMessage(builder);
    }
    public Builder content(String value) {
      this.content = value;
      return this;
    }
  }
}
