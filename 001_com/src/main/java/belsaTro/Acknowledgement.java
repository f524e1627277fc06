/*
 * Reads and writes a FlatBuffers table holding one long, sequenceId, in field slot 0. Readers wrap
 * a ByteBuffer with getRootAsAcknowledgement and call sequenceId(). Writers use
 * createAcknowledgement, the start/add/end calls in that order, or the Builder; each path ends in
 * endTable and returns the table's offset.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Acknowledgement extends Table {
	public Acknowledgement __init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public static Acknowledgement getRootAsAcknowledgement(ByteBuffer _bb) {
		return getRootAsAcknowledgement(_bb, new Acknowledgement());
	}

	public static Acknowledgement getRootAsAcknowledgement(ByteBuffer _bb, Acknowledgement obj) {
		// The int read here is the root table's offset from the buffer position; for example,
		// position 0 and value 12 place the table at byte 12.
		int rootOffset = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
		return obj.__init(_bb.position() + rootOffset, _bb);
	}

	public static int endAcknowledgement(FlatBufferBuilder builder) {
		return builder.endTable();
	}

	public long sequenceId() {
		int o = this.__offset(4);
		// Vtable offset 4 is field slot 0, and __offset returns 0 when the field was not written,
		// so an absent sequenceId reads as 0.
		return o != 0 ? bb.getLong(bb_pos + o) : 0L;
	}

	public static void startAcknowledgement(FlatBufferBuilder builder) {
		builder.startTable(1);
	}

	public static void addSequenceId(FlatBufferBuilder builder, long sequenceId) {
		// A value equal to the default 0 is normally not stored, and it reads back as 0 anyway.
		builder.addLong(0, sequenceId, 0L);
	}

	public static int createAcknowledgement(FlatBufferBuilder builder, long sequenceId) {
		builder.startTable(1);
		addSequenceId(builder, sequenceId);
		return endAcknowledgement(builder);
	}

	public static class Builder extends AbstractBuilder {
		private long sequenceId;

		public Builder sequenceId(long sequenceId) {
			this.sequenceId = sequenceId;
			return this;
		}

		@Override
		public int build(FlatBufferBuilder fbb) {
			fbb.startTable(1);
			Acknowledgement.addSequenceId(fbb, this.sequenceId);
			return Acknowledgement.endAcknowledgement(fbb);
		}
	}
}
