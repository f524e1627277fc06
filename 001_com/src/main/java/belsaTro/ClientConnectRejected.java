/*
 * Reads and writes a FlatBuffers table holding a union. Slot 0 is a byte tag naming the reason's
 * table type, and slot 1 is the reason's offset, which endClientConnectRejected requires. Readers
 * call acceptRejectReasonVisitor to dispatch on the tag. Writers build the reason's table first,
 * then add its offset and the tag between startTable and endTable.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ClientConnectRejected extends Table {
	public ClientConnectRejected __init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public static ClientConnectRejected getRootAsClientConnectRejected(ByteBuffer _bb) {
		return getRootAsClientConnectRejected(_bb, new ClientConnectRejected());
	}

	public static ClientConnectRejected getRootAsClientConnectRejected(ByteBuffer _bb, ClientConnectRejected obj) {
		int rootOffset = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
		return obj.__init(_bb.position() + rootOffset, _bb);
	}

	public byte rejectReasonType() {
		int o = this.__offset(4);
		// The tag sits at vtable offset 4, and an absent tag reads as 0.
		return o != 0 ? bb.get(bb_pos + o) : 0;
	}

	public Table rejectReason(Table obj) {
		int o = this.__offset(6);
		// __union follows the offset in slot 1 and initialises obj in place to point at that
		// table; the result is null when the field is absent.
		return o != 0 ? this.__union(obj, o + this.bb_pos) : null;
	}

	public void acceptRejectReasonVisitor(RejectReason.Visitor visitor) {
		// Tag 0 calls visitUnknownMessage with null, tag 1 fills an UnknownRejectReason from the
		// union and visits it, and any other tag returns without calling the visitor.
		switch (this.rejectReasonType()) {
			case 0:
				visitor.visitUnknownMessage(null);
				return;
			case 1:
				UnknownRejectReason unknownRejectReason = new UnknownRejectReason();
				// The return value is not needed, because __union initialises the passed object
				// itself.
				this.rejectReason(unknownRejectReason);
				visitor.visitUnknownRejectReason(unknownRejectReason);
				return;
		}
	}

	public static int endClientConnectRejected(FlatBufferBuilder builder) {
		int o = builder.endTable();
		// Vtable offset 6 is the reason offset, so a table without a reason fails here; the tag is
		// not checked.
		builder.required(o, 6);
		return o;
	}

	public static void startClientConnectRejected(FlatBufferBuilder builder) {
		builder.startTable(2);
	}

	public static void addRejectReasonType(FlatBufferBuilder builder, byte rejectReasonType) {
		builder.addByte(0, rejectReasonType, 0);
	}

	public static void addRejectReason(FlatBufferBuilder builder, int rejectReasonOffset) {
		builder.addOffset(1, rejectReasonOffset, 0);
	}

	public static int createClientConnectRejected(FlatBufferBuilder builder, byte rejectReasonType, int rejectReasonOffset) {
		builder.startTable(2);
		// The 4-byte offset is added before the 1-byte tag, which keeps alignment padding small.
		addRejectReason(builder, rejectReasonOffset);
		addRejectReasonType(builder, rejectReasonType);
		return endClientConnectRejected(builder);
	}

	public static class Builder extends AbstractBuilder {
		private Union rejectReason;

		public Builder rejectReason(Union rejectReason) {
			this.rejectReason = rejectReason;
			return this;
		}

		@Override
		public int build(FlatBufferBuilder fbb) {
			int rejectReasonOffset = -1;
			if (this.rejectReason != null) {
				rejectReasonOffset = this.rejectReason.build(fbb);
			}

			fbb.startTable(2);
			if (this.rejectReason != null) {
				ClientConnectRejected.addRejectReason(fbb, rejectReasonOffset);
			}

			ClientConnectRejected.addRejectReasonType(fbb, this.rejectReason.getUnionType());
			return ClientConnectRejected.endClientConnectRejected(fbb);
		}
	}
}
