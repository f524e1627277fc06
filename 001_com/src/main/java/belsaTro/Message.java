/*
 * Reads and writes a FlatBuffers table of six fields: a timestamp, sender and recipient
 * Participant tables, a one-byte payload type tag, a union payload and a sequence id. Reading
 * starts at getRootAsMessage, which positions a Message over a buffer. The accessors then look
 * each field up through the table's vtable and fall back to 0 or null when it is absent.
 * acceptPayloadVisitor uses the type tag to pick a concrete payload wrapper and hand it to one
 * Payload.Visitor method. Writing goes through the static start/add/end helpers or through
 * Builder, which serializes the nested tables first and then the Message table, ending in
 * endMessage's checks for the three required fields.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Message extends Table {
    public static Message getRootAsMessage(ByteBuffer bb) { return getRootAsMessage(bb, new Message()); }
    /**
     * The int read at the buffer's current position is the root offset, and adding it to
     * bb.position() gives the absolute start of the Message table. Passing an existing obj lets a
     * caller reuse one wrapper across buffers instead of allocating a new one.
     */
    public static Message getRootAsMessage(ByteBuffer bb, Message obj) { int rootOffset = TextBuilders.readIntInOrder(bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(bb.position() + rootOffset, bb)); }
    /**
     * Rebinds this wrapper to the table at absolute position _i in _bb and returns it, so
     * accessors chained on the result read from that table.
     */
    public Message __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

    /**
     * Vtable offset 4 is field slot 0, since offset = 4 + 2 × slot, and addTimestamp writes the
     * same slot. An absent field, including one skipped because it equalled the 0L default, reads
     * back as 0.
     */
    public long timestamp() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
    /**
     * The originator of the message
     */
    public Participant from() { return from(new Participant()); }
    /**
     * Slot 1 at vtable offset 6 stores a relative reference, so __indirect resolves it to the
     * Participant table's absolute position before obj is bound. The result is null only if the
     * field is missing, which endMessage rejects when writing.
     */
    public Participant from(Participant obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
    /**
     * Destination of the message
     */
    public Participant to() { return to(new Participant()); }
    /**
     * Same lookup as from, but at slot 2, vtable offset 8.
     */
    public Participant to(Participant obj) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
    /**
     * Type tag for the union in slot 3, at vtable offset 10. It reads 0 when absent, which
     * acceptPayloadVisitor treats as the unknown case.
     */
    public byte payloadType() { int o = __offset(10); return o != 0 ? bb.get(o + bb_pos) : 0; }
    /**
     * Payload of the message
     */
    public Table payload(Table obj) { int o = __offset(12); return o != 0 ? __union(obj, o + bb_pos) : null; }

    /**
     * Dispatches on payloadType(): tag 0 calls visitUnknownMessage with null, and tags 1 through
     * 26 each allocate the matching wrapper, bind it with payload and call the one visitor method
     * for that type. Any other tag, such as 27 or a negative byte, matches no case, and the method
     * returns without calling the visitor. A new wrapper is allocated on every call.
     */
    public void acceptPayloadVisitor(belsaTro.Payload.Visitor visitor) {
      switch (payloadType()) {
        case (byte)0 : {visitor.visitUnknownMessage(null);} break;

        case (byte)1 : {
          final FreezeVideoStream message = new FreezeVideoStream();
          payload(message);
          visitor.visitFreezeVideoStream(message);
        } break;

        case (byte)2 : {
          final VideoStreamFrozen message = new VideoStreamFrozen();
          payload(message);
          visitor.visitVideoStreamFrozen(message);
        } break;

        case (byte)3 : {
          final UnfreezeVideoStream message = new UnfreezeVideoStream();
          payload(message);
          visitor.visitUnfreezeVideoStream(message);
        } break;

        case (byte)4 : {
          final VideoStreamUnfrozen message = new VideoStreamUnfrozen();
          payload(message);
          visitor.visitVideoStreamUnfrozen(message);
        } break;

        case (byte)5 : {
          final VideoStreamPaused message = new VideoStreamPaused();
          payload(message);
          visitor.visitVideoStreamPaused(message);
        } break;

        case (byte)6 : {
          final VideoStreamResumed message = new VideoStreamResumed();
          payload(message);
          visitor.visitVideoStreamResumed(message);
        } break;

        case (byte)7 : {
          final DrawingUpdated message = new DrawingUpdated();
          payload(message);
          visitor.visitDrawingUpdated(message);
        } break;

        case (byte)8 : {
          final DrawingCompleted message = new DrawingCompleted();
          payload(message);
          visitor.visitDrawingCompleted(message);
        } break;

        case (byte)9 : {
          final DrawingsMoved message = new DrawingsMoved();
          payload(message);
          visitor.visitDrawingsMoved(message);
        } break;

        case (byte)10 : {
          final DrawingsErased message = new DrawingsErased();
          payload(message);
          visitor.visitDrawingsErased(message);
        } break;

        case (byte)11 : {
          final ClientConnecting message = new ClientConnecting();
          payload(message);
          visitor.visitClientConnecting(message);
        } break;

        case (byte)12 : {
          final ClientConnectAccepted message = new ClientConnectAccepted();
          payload(message);
          visitor.visitClientConnectAccepted(message);
        } break;

        case (byte)13 : {
          final ClientConnectRejected message = new ClientConnectRejected();
          payload(message);
          visitor.visitClientConnectRejected(message);
        } break;

        case (byte)14 : {
          final PutOnTechnicalHold message = new PutOnTechnicalHold();
          payload(message);
          visitor.visitPutOnTechnicalHold(message);
        } break;

        case (byte)15 : {
          final TakeOffTechnicalHold message = new TakeOffTechnicalHold();
          payload(message);
          visitor.visitTakeOffTechnicalHold(message);
        } break;

        case (byte)16 : {
          final ClientReconnecting message = new ClientReconnecting();
          payload(message);
          visitor.visitClientReconnecting(message);
        } break;

        case (byte)17 : {
          final ClientReconnectAccepted message = new ClientReconnectAccepted();
          payload(message);
          visitor.visitClientReconnectAccepted(message);
        } break;

        case (byte)18 : {
          final ClientReconnectRejected message = new ClientReconnectRejected();
          payload(message);
          visitor.visitClientReconnectRejected(message);
        } break;

        case (byte)19 : {
          final ClientDisconnecting message = new ClientDisconnecting();
          payload(message);
          visitor.visitClientDisconnecting(message);
        } break;

        case (byte)20 : {
          final Ended message = new Ended();
          payload(message);
          visitor.visitEnded(message);
        } break;

        case (byte)21 : {
          final MediaMessage message = new MediaMessage();
          payload(message);
          visitor.visitMediaMessage(message);
        } break;

        case (byte)22 : {
          final PutOnHold message = new PutOnHold();
          payload(message);
          visitor.visitPutOnHold(message);
        } break;

        case (byte)23 : {
          final PickedUp message = new PickedUp();
          payload(message);
          visitor.visitPickedUp(message);
        } break;

        case (byte)24 : {
          final Heartbeat message = new Heartbeat();
          payload(message);
          visitor.visitHeartbeat(message);
        } break;

        case (byte)25 : {
          final Acknowledgement message = new Acknowledgement();
          payload(message);
          visitor.visitAcknowledgement(message);
        } break;

        case (byte)26 : {
          final ChatMessage message = new ChatMessage();
          payload(message);
          visitor.visitChatMessage(message);
        } break;

      }
    }
    /**
     * Slot 5, vtable offset 14; reads 0 when unset.
     */
    public long sequenceId() { int o = __offset(14); return o != 0 ? bb.getLong(o + bb_pos) : 0; }

    /**
     * Builds a whole Message in one call. fromOffset, toOffset and payloadOffset must already have
     * been created in this builder, because a table cannot be started while another is open.
     */
    public static int createMessage(FlatBufferBuilder builder,
      long timestamp,
      int fromOffset,
      int toOffset,
      byte payloadType,
      int payloadOffset,
      long sequenceId) {
      // Six field slots, matching the slot numbers 0 to 5 used by the add helpers.
      builder.startTable(6);
      // Fields are added largest first: the two 8-byte longs, then the 4-byte offsets, then the
      // 1-byte tag. This keeps alignment padding small and does not change which slot each value
      // lands in.
      Message.addSequenceId(builder, sequenceId);
      Message.addTimestamp(builder, timestamp);
      Message.addPayload(builder, payloadOffset);
      Message.addTo(builder, toOffset);
      Message.addFrom(builder, fromOffset);
      Message.addPayloadType(builder, payloadType);
      return Message.endMessage(builder);
    }

    public static void startMessage(FlatBufferBuilder builder) { builder.startTable(6); }
    /**
     * addLong with default 0L skips the write when the value equals the default, unless the
     * builder forces defaults, so a timestamp of 0 is not stored.
     */
    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(0, timestamp, 0L); }
    public static void addFrom(FlatBufferBuilder builder, int fromOffset) { builder.addOffset(1, fromOffset, 0); }
    public static void addTo(FlatBufferBuilder builder, int toOffset) { builder.addOffset(2, toOffset, 0); }
    /**
     * The tag must agree with the payload table's type, for example 26 for a payload that
     * acceptPayloadVisitor should treat as a ChatMessage.
     */
    public static void addPayloadType(FlatBufferBuilder builder, byte payloadType) { builder.addByte(3, payloadType, 0); }
    public static void addPayload(FlatBufferBuilder builder, int payloadOffset) { builder.addOffset(4, payloadOffset, 0); }
    public static void addSequenceId(FlatBufferBuilder builder, long sequenceId) { builder.addLong(5, sequenceId, 0L); }
    /**
     * Closes the table and checks the required fields by vtable offset: 6 is slot 1 (from), 8 is
     * slot 2 (to) and 12 is slot 4 (payload). A missing one makes required fail instead of
     * returning an offset.
     */
    public static int endMessage(FlatBufferBuilder builder) {
      int o = builder.endTable();
      builder.required(o, 6);  // from
      builder.required(o, 8);  // to
      builder.required(o, 12);  // payload
      return o;
    }
    public static void finishMessageBuffer(FlatBufferBuilder builder, int offset) {
      // align, write the root offset and mark the buffer as finished
      builder.finish(offset);
    }

    /**
     * Collects field values and nested builders, then serializes them all in build. Unset long
     * fields keep their Java default of 0.
     */
    public static class Builder extends AbstractBuilder {
      private long timestamp;
      private Participant.Builder from;
      private Participant.Builder to;
      private Union payload;
      private long sequenceId;

      public Builder timestamp(long val) {
        timestamp = val;

        return this;
      }

      public Builder from(Participant.Builder from) {
        this.from = from;

        return this;
      }

      public Builder to(Participant.Builder to) {
        this.to = to;

        return this;
      }

      public Builder payload(Union payload) {
        this.payload = payload;

        return this;
      }

      public Builder sequenceId(long val) {
        sequenceId = val;

        return this;
      }

      @Override
      public int build(FlatBufferBuilder _builder) {
        // Nested objects are serialized before startTable because FlatBuffers cannot build one
        // table while another is open. The value -1 marks an unset child and is never written,
        // since each matching add call below is guarded by the same null check.
        final int payloadOffset = payload != null ? payload.build(_builder) : -1;
        final int toOffset = to != null ? to.build(_builder) : -1;
        final int fromOffset = from != null ? from.build(_builder) : -1;

        _builder.startTable(6);

        Message.addSequenceId(_builder, sequenceId);

        Message.addTimestamp(_builder, timestamp);

        if (payload != null) {
          Message.addPayload(_builder, payloadOffset);
        }

        if (to != null) {
          Message.addTo(_builder, toOffset);
        }

        if (from != null) {
          Message.addFrom(_builder, fromOffset);
        }

        // payload is dereferenced here without a null check, so build needs a payload set. from
        // and to must be set as well, or endMessage's required checks fail.
        Message.addPayloadType(_builder, payload.getUnionType());

        return Message.endMessage(_builder);
      }
    }
}
