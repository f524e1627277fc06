/*
 * Reads and writes an empty FlatBuffers table: a message with no fields, whose type alone carries
 * meaning. Writers open it with zero slots and close it at once, as the Builder does. Readers
 * locate it from the root offset read at the buffer position.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientDisconnecting extends Table {
	public ClientDisconnecting __init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public static ClientDisconnecting getRootAsClientDisconnecting(ByteBuffer _bb) {
		return getRootAsClientDisconnecting(_bb, new ClientDisconnecting());
	}

	public static ClientDisconnecting getRootAsClientDisconnecting(ByteBuffer _bb, ClientDisconnecting obj) {
		int rootOffset = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
		return obj.__init(_bb.position() + rootOffset, _bb);
	}

	public static int endClientDisconnecting(FlatBufferBuilder builder) {
		return builder.endTable();
	}

	public static void startClientDisconnecting(FlatBufferBuilder builder) {
		builder.startTable(0);
	}

	public static class Builder extends AbstractBuilder {
		@Override
		public int build(FlatBufferBuilder fbb) {
			// With no slots declared, the closing call writes a vtable with no field entries.
			fbb.startTable(0);
			return ClientDisconnecting.endClientDisconnecting(fbb);
		}
	}
}
