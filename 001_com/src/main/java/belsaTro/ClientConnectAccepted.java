/*
 * Reads and writes a FlatBuffers table with no fields, so the message carries meaning only through
 * its type. Calling startTable(0) and then endTable, as the Builder does, yields the offset of an
 * empty table. getRootAsClientConnectAccepted reads the root offset at the buffer position and
 * points a table view at it.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientConnectAccepted extends Table {
	public ClientConnectAccepted __init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public static ClientConnectAccepted getRootAsClientConnectAccepted(ByteBuffer _bb) {
		return getRootAsClientConnectAccepted(_bb, new ClientConnectAccepted());
	}

	public static ClientConnectAccepted getRootAsClientConnectAccepted(ByteBuffer _bb, ClientConnectAccepted obj) {
		int rootOffset = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
		return obj.__init(_bb.position() + rootOffset, _bb);
	}

	public static int endClientConnectAccepted(FlatBufferBuilder builder) {
		return builder.endTable();
	}

	public static void startClientConnectAccepted(FlatBufferBuilder builder) {
		builder.startTable(0);
	}

	public static class Builder extends AbstractBuilder {
		@Override
		public int build(FlatBufferBuilder fbb) {
			// With zero slots, endTable writes a vtable with no field entries.
			fbb.startTable(0);
			return ClientConnectAccepted.endClientConnectAccepted(fbb);
		}
	}
}
