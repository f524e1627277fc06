/*
 * Writes and reads a FlatBuffers table with no fields, so the message carries meaning only through
 * its type. getRootAsClientUnavailable locates the root from the offset read at the buffer's
 * position. Builder.build opens and closes an empty table and returns its offset.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientUnavailable extends Table {
    public static ClientUnavailable getRootAsClientUnavailable(ByteBuffer _bb) {
        return getRootAsClientUnavailable(_bb, new ClientUnavailable());
    }

    public static ClientUnavailable getRootAsClientUnavailable(ByteBuffer _bb, ClientUnavailable obj) {
        int n = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
        return obj.__init(n + _bb.position(), _bb);
    }

    public static int endClientUnavailable(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    public static void startClientUnavailable(FlatBufferBuilder builder) {
        // With zero slots, endClientUnavailable writes a vtable that holds no field entries.
        builder.startTable(0);
    }

    public ClientUnavailable __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }

    public static class Builder extends AbstractBuilder {
        @Override
        public int build(FlatBufferBuilder builder) {

            builder.startTable(0);
            return ClientUnavailable.endClientUnavailable(builder);
        }
    }
}
