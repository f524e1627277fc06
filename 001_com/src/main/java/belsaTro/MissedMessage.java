/*
 * Reads and writes a FlatBuffers table that carries only a payload union: a one-byte type tag in
 * slot 0 and the payload reference in slot 1. getRootAsMissedMessage positions a wrapper over a
 * buffer, and payloadType and payload read the two slots. acceptPayloadVisitor turns the pair into
 * a call on one Payload.Visitor method, using the same tag-to-type table as Message. Writing uses
 * createMissedMessage, the start/add/end helpers or Builder. In every path the payload table must
 * be serialized before this table is started, and endMissedMessage rejects a table without a
 * payload.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class MissedMessage extends Table {
    public static MissedMessage getRootAsMissedMessage(ByteBuffer bb) { return getRootAsMissedMessage(bb, new MissedMessage()); }
    /**
     * The root offset read at the buffer's position is added to bb.position() to find the table.
     * Supplying obj reuses an existing wrapper rather than allocating one.
     */
    public static MissedMessage getRootAsMissedMessage(ByteBuffer bb, MissedMessage obj) { int rootOffset = TextBuilders.readIntInOrder(bb, ByteOrder.LITTLE_ENDIAN); return (obj.__init(bb.position() + rootOffset, bb)); }
    /**
     * Repoints this wrapper at absolute position _i of _bb. All accessors then read relative to
     * that position through bb_pos.
     */
    public MissedMessage __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

    /**
     * Slot 0 sits at vtable offset 4. An absent tag, or a tag of 0 that addByte skipped as the
     * default, reads as 0 and leads acceptPayloadVisitor to the unknown case.
     */
    public byte payloadType() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }
    /**
     * Slot 1 at vtable offset 6 holds the union's table reference. obj is bound to it and
     * returned, or null comes back when the field is missing. The caller chooses obj's class from
     * payloadType(), because nothing in the union data says which table it is.
     */
    public Table payload(Table obj) { int o = __offset(6); return o != 0 ? __union(obj, o + bb_pos) : null; }

    /**
     * Same dispatch as in Message. Tag 0 reaches visitUnknownMessage with null, tags 1 to 26 build
     * and bind a fresh wrapper of the matching class and pass it to that class's visitor method,
     * and any other tag falls through with no call. For example, tag 24 allocates a Heartbeat,
     * binds it to slot 1 and calls visitHeartbeat.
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
     * payloadOffset must come from a table already finished in the same builder. payloadType must
     * match that table's type so that readers dispatch it to the right wrapper.
     */
    public static int createMissedMessage(FlatBufferBuilder builder,
      byte payloadType,
      int payloadOffset) {
      // Two slots: 0 for the tag and 1 for the payload, matching the indices in the add helpers
      // below.
      builder.startTable(2);
      // The 4-byte offset goes in before the 1-byte tag, larger field first, so less alignment
      // padding is needed. The call order does not affect which slot each value occupies.
      MissedMessage.addPayload(builder, payloadOffset);
      MissedMessage.addPayloadType(builder, payloadType);
      return MissedMessage.endMissedMessage(builder);
    }

    public static void startMissedMessage(FlatBufferBuilder builder) { builder.startTable(2); }
    /**
     * With default 0, a tag of 0 is not written unless the builder forces defaults. Readers still
     * see 0, because payloadType returns 0 for absent fields.
     */
    public static void addPayloadType(FlatBufferBuilder builder, byte payloadType) { builder.addByte(0, payloadType, 0); }
    public static void addPayload(FlatBufferBuilder builder, int payloadOffset) { builder.addOffset(1, payloadOffset, 0); }
    /**
     * The required check uses vtable offset 6, which is slot 1 (4 + 2 × 1), the payload. A table
     * without it fails here instead of yielding an offset.
     */
    public static int endMissedMessage(FlatBufferBuilder builder) {
      int o = builder.endTable();
      builder.required(o, 6);  // payload
      return o;
    }

    /**
     * Holds one Union whose build writes the payload table and whose getUnionType supplies the
     * matching tag.
     */
    public static class Builder extends AbstractBuilder {
      private Union payload;

      public Builder payload(Union payload) {
        this.payload = payload;

        return this;
      }

      @Override
      public int build(FlatBufferBuilder _builder) {
        // The payload is written first because its table cannot be built inside this one. The
        // value -1 stands for no payload and is never added, since the add below repeats the null
        // test.
        final int payloadOffset = payload != null ? payload.build(_builder) : -1;

        _builder.startTable(2);

        if (payload != null) {
          MissedMessage.addPayload(_builder, payloadOffset);
        }

        // getUnionType is called without a null check, so a Builder must have a payload set before
        // build. endMissedMessage requires the payload too.
        MissedMessage.addPayloadType(_builder, payload.getUnionType());

        return MissedMessage.endMissedMessage(_builder);
      }
    }
}
