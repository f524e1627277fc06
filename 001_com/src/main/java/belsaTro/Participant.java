/*
 * Reads and writes a FlatBuffers table describing one participant: two required strings, name in
 * slot 0 and id in slot 1, and a one-byte type in slot 2. Builder writes both strings before the
 * table and then references them from it. endParticipant fails if either string field is missing.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Participant extends Table {
    public static Participant getRootAsParticipant(ByteBuffer bb) { return getRootAsParticipant(bb, new Participant()); }
    public static Participant getRootAsParticipant(ByteBuffer bb, Participant obj) { int rootOffset = TextBuilders.readIntInOrder(bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(bb.position() + rootOffset, bb)); }
    public Participant __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

    public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
    /**
     * Returns the name's UTF-8 bytes as a view over the underlying buffer rather than decoding
     * them into a String, or null when the field is absent.
     */
    public ByteBuffer nameAsByteBuffer() { return __vector_as_bytebuffer(4, 1); }
    public String id() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public ByteBuffer idAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
    /**
     * Slot 2, vtable offset 8. It reads 0 when absent, or when a 0 was skipped at write time as
     * the default.
     */
    public byte type() { int o = __offset(8); return o != 0 ? bb.get(o + bb_pos) : 0; }

    public static int createParticipant(FlatBufferBuilder builder,
      int nameOffset,
      int idOffset,
      byte type) {
      builder.startTable(3);
      Participant.addId(builder, idOffset);
      Participant.addName(builder, nameOffset);
      Participant.addType(builder, type);
      return Participant.endParticipant(builder);
    }

    public static void startParticipant(FlatBufferBuilder builder) { builder.startTable(3); }
    public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
    public static void addId(FlatBufferBuilder builder, int idOffset) { builder.addOffset(1, idOffset, 0); }
    public static void addType(FlatBufferBuilder builder, byte type) { builder.addByte(2, type, 0); }
    /**
     * Offsets 4 and 6 are slots 0 and 1, so both name and id must have been added.
     */
    public static int endParticipant(FlatBufferBuilder builder) {
      int o = builder.endTable();
      builder.required(o, 4);  // name
      builder.required(o, 6);  // id
      return o;
    }

    public static class Builder extends AbstractBuilder {
      private String name;
      private String id;
      private byte type;

      public Builder name(String val) {
        name = val;

        return this;
      }

      public Builder id(String val) {
        id = val;

        return this;
      }

      public Builder type(byte val) {
        type = val;

        return this;
      }

      @Override
      public int build(FlatBufferBuilder _builder) {
        // Both strings are created before startTable, because a string cannot be written while a
        // table is open. Their offsets are stored in the table below.
        final int idOffset = _builder.createString(id);
        final int nameOffset = _builder.createString(name);

        _builder.startTable(3);

        if (id != null) {
          Participant.addId(_builder, idOffset);
        }

        if (name != null) {
          Participant.addName(_builder, nameOffset);
        }

        Participant.addType(_builder, type);

        return Participant.endParticipant(_builder);
      }
    }
}
