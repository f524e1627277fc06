/*
 * Serializes and reads a FlatBuffers table with two fields: a string session id in slot 0 and a
 * 64-bit last received sequence id in slot 1. Writers call startClientReconnecting, then the add
 * methods, then endClientReconnecting, in that order. createClientReconnecting and Builder.build
 * run the same sequence for you. Readers get a view over the ByteBuffer from
 * getRootAsClientReconnecting, and each accessor finds its field through the vtable, returning a
 * default when the slot is absent.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientReconnecting extends Table {
    public static ClientReconnecting getRootAsClientReconnecting(ByteBuffer _bb) {
        return getRootAsClientReconnecting(_bb, new ClientReconnecting());
    }

    /**
     * The int returned by TextBuilders.readIntInOrder is added to the buffer's current position to
     * give the root table's start, and obj is reset onto that spot; passing a reused obj avoids a
     * new allocation.
     */
    public static ClientReconnecting getRootAsClientReconnecting(ByteBuffer _bb, ClientReconnecting obj) {
        int n = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
        return obj.__init(n + _bb.position(), _bb);
    }

    /**
     * Slot 1 is vtable offset 6. addLong skips the write when the value equals the default 0, and
     * lastReceivedSequenceId still reads back 0 through its default branch.
     */
    public static void addLastReceivedSequenceId(FlatBufferBuilder builder, long lastReceivedSequenceId) {
        builder.addLong(1, lastReceivedSequenceId, 0L);
    }

    public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
        builder.addOffset(0, sessionIdOffset, 0);
    }

    public static int createClientReconnecting(FlatBufferBuilder builder, int sessionIdOffset, long lastReceivedSequenceId) {
        // The 8-byte long is added before the 4-byte offset, largest field first, which keeps
        // alignment padding small.
        builder.startTable(2);
        addLastReceivedSequenceId(builder, lastReceivedSequenceId);
        addSessionId(builder, sessionIdOffset);
        return endClientReconnecting(builder);
    }

    public static int endClientReconnecting(FlatBufferBuilder builder) {
        int o = builder.endTable();
        // Vtable offset 4 is slot 0, so the table is rejected unless a session id offset was added
        // before endTable.
        builder.required(o, 4);
        return o;
    }

    public static void startClientReconnecting(FlatBufferBuilder builder) {
        builder.startTable(2);
    }

    public ClientReconnecting __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }

    public long lastReceivedSequenceId() {
        int o = __offset(6);
        return o != 0 ? this.bb.getLong(o + this.bb_pos) : 0L;
    }

    public String sessionId() {
        int o = __offset(4);
        return o != 0 ? __string(o + this.bb_pos) : null;
    }

    public ByteBuffer sessionIdAsByteBuffer() {
        return __vector_as_bytebuffer(4, 1);
    }

    public static class Builder extends AbstractBuilder {
        private long lastReceivedSequenceId;
        private String sessionId;

        public Builder lastReceivedSequenceId(long lastReceivedSequenceId) {
            this.lastReceivedSequenceId = lastReceivedSequenceId;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @Override
        public int build(FlatBufferBuilder builder) {
            // The string is created before startTable because FlatBufferBuilder does not allow
            // writing a string while a table is open.
            int sessionId = builder.createString(this.sessionId);

            builder.startTable(2);
            ClientReconnecting.addLastReceivedSequenceId(builder, lastReceivedSequenceId);
            if (this.sessionId != null) {
                ClientReconnecting.addSessionId(builder, sessionId);
            }
            return ClientReconnecting.endClientReconnecting(builder);
        }
    }
}
