/*
 * Reads and writes a FlatBuffers table with a long lastReceivedSequenceId in slot 0 and, in slot
 * 1, a vector of offsets to MissedMessage tables. Readers check missedBackendMessagesLength() and
 * fetch each element by index, optionally reusing one MissedMessage object. Writers build every
 * MissedMessage first and collect their offsets into the vector. Only then do they open the table
 * and add the long and the vector offset.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientReconnectAccepted extends Table {
	public ClientReconnectAccepted __init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public static ClientReconnectAccepted getRootAsClientReconnectAccepted(ByteBuffer _bb) {
		return getRootAsClientReconnectAccepted(_bb, new ClientReconnectAccepted());
	}

	public static ClientReconnectAccepted getRootAsClientReconnectAccepted(ByteBuffer _bb, ClientReconnectAccepted obj) {
		int rootOffset = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
		return obj.__init(_bb.position() + rootOffset, _bb);
	}

	public long lastReceivedSequenceId() {
		int o = this.__offset(4);
		// Whether absent or written as the default 0, the id reads as 0.
		return o != 0 ? bb.getLong(bb_pos + o) : 0L;
	}

	public int missedBackendMessagesLength() {
		int o = this.__offset(6);
		// An absent vector reports length 0, just as an empty one does.
		return o != 0 ? this.__vector_len(o) : 0;
	}

	public MissedMessage missedBackendMessages(int j) {
		return this.missedBackendMessages(new MissedMessage(), j);
	}

	public MissedMessage missedBackendMessages(MissedMessage obj, int j) {
		int o = this.__offset(6);
		// Each element is a 4-byte offset, so element j sits at the vector start plus j*4, and
		// __indirect follows it to the table. j must stay below the length, since no bounds check
		// is made.
		return o != 0 ? obj.__init(this.__indirect(this.__vector(o) + j * 4), bb) : null;
	}

	public static int endClientReconnectAccepted(FlatBufferBuilder builder) {
		return builder.endTable();
	}

	public static void startClientReconnectAccepted(FlatBufferBuilder builder) {
		builder.startTable(2);
	}

	public static void addLastReceivedSequenceId(FlatBufferBuilder builder, long lastReceivedSequenceId) {
		builder.addLong(0, lastReceivedSequenceId, 0L);
	}

	public static void addMissedBackendMessages(FlatBufferBuilder builder, int missedBackendMessagesOffset) {
		builder.addOffset(1, missedBackendMessagesOffset, 0);
	}

	public static int createMissedBackendMessagesVector(FlatBufferBuilder builder, int[] data) {
		builder.startVector(4, data.length, 4);

		// The builder writes back to front, so offsets are added in reverse; for data {a, b, c} it
		// adds c, b, a, and element 0 reads back as a.
		for (int i = data.length - 1; i >= 0; --i) {
			builder.addOffset(data[i]);
		}

		return builder.endVector();
	}

	public static void startMissedBackendMessagesVector(FlatBufferBuilder builder, int numElems) {
		builder.startVector(4, numElems, 4);
	}

	public static int createClientReconnectAccepted(FlatBufferBuilder builder, long lastReceivedSequenceId, int missedBackendMessagesOffset) {
		builder.startTable(2);
		addLastReceivedSequenceId(builder, lastReceivedSequenceId);
		addMissedBackendMessages(builder, missedBackendMessagesOffset);
		return endClientReconnectAccepted(builder);
	}

	public static class Builder extends AbstractBuilder {
		private long lastReceivedSequenceId;
		private MissedMessage.Builder[] missedBackendMessages;

		public Builder lastReceivedSequenceId(long lastReceivedSequenceId) {
			this.lastReceivedSequenceId = lastReceivedSequenceId;
			return this;
		}

		public Builder missedBackendMessages(MissedMessage.Builder[] missedBackendMessages) {
			this.missedBackendMessages = missedBackendMessages;
			return this;
		}

		@Override
		public int build(FlatBufferBuilder fbb) {
			int missedBackendMessagesOffset = 0;
			// A null array leaves the field out entirely, while an empty array still writes a
			// zero-length vector.
			if (this.missedBackendMessages != null) {
				int[] offsets = new int[this.missedBackendMessages.length];
				int i = 0;

				for (int length = this.missedBackendMessages.length; i < length; i++) {
					// Children are built before the vector, and the vector before startTable,
					// since nothing else may be built while a table or vector is open.
					offsets[i] = this.missedBackendMessages[i].build(fbb);
				}

				missedBackendMessagesOffset = ClientReconnectAccepted.createMissedBackendMessagesVector(fbb, offsets);
			}
			fbb.startTable(2);
			ClientReconnectAccepted.addLastReceivedSequenceId(fbb, this.lastReceivedSequenceId);
			if (this.missedBackendMessages != null) {
				ClientReconnectAccepted.addMissedBackendMessages(fbb, missedBackendMessagesOffset);
			}

			return ClientReconnectAccepted.endClientReconnectAccepted(fbb);
		}
	}
}
