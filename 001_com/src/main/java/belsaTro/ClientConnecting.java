/*
 * Reads and writes a FlatBuffers table whose only field is the required string sessionId. Readers
 * get it decoded with sessionId() or as raw bytes with sessionIdAsByteBuffer(). Writers create the
 * string, start the table, add its offset and end it, and endClientConnecting fails when sessionId
 * was not added.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientConnecting extends Table {
	public ClientConnecting __init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public static ClientConnecting getRootAsClientConnecting(ByteBuffer _bb) {
		return getRootAsClientConnecting(_bb, new ClientConnecting());
	}

	public static ClientConnecting getRootAsClientConnecting(ByteBuffer _bb, ClientConnecting obj) {
		int rootOffset = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
		return obj.__init(_bb.position() + rootOffset, _bb);
	}

	public String sessionId() {
		int o = this.__offset(4);
		String sessionId;
		if (o != 0) {
			// Vtable offset 4 is slot 0; when the field is absent, __offset is 0 and the result is
			// null.
			sessionId = this.__string(bb_pos + o);
		} else {
			sessionId = null;
		}

		return sessionId;
	}

	public ByteBuffer sessionIdAsByteBuffer() {
		// Element size 1 gives the UTF-8 bytes undecoded, or null if the field is missing.
		return this.__vector_as_bytebuffer(4, 1);
	}

	public static int endClientConnecting(FlatBufferBuilder builder) {
		int o = builder.endTable();
		builder.required(o, 4);
		return o;
	}

	public static void startClientConnecting(FlatBufferBuilder builder) {
		builder.startTable(1);
	}

	public static void addSessionId(FlatBufferBuilder builder, int sessionIdOffset) {
		builder.addOffset(0, sessionIdOffset, 0);
	}

	public static int createClientConnecting(FlatBufferBuilder builder, int sessionIdOffset) {
		builder.startTable(1);
		addSessionId(builder, sessionIdOffset);
		return endClientConnecting(builder);
	}

	public static class Builder extends AbstractBuilder {
		private String sessionId;

		public Builder sessionId(String sessionId) {
			this.sessionId = sessionId;
			return this;
		}

		@Override
		public int build(FlatBufferBuilder fbb) {
			// The string is written before startTable, because no other object may be built while
			// a table is open.
			int sessionIdOffset = fbb.createString(this.sessionId);

			fbb.startTable(1);
			if (this.sessionId != null) {
				ClientConnecting.addSessionId(fbb, sessionIdOffset);
			}

			return ClientConnecting.endClientConnecting(fbb);
		}
	}
}
