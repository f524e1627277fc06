/*
 * Reads and writes a FlatBuffers table whose only field is the required string content. A reader
 * wraps a ByteBuffer with getRootAsChatMessage and reads content() as a String or
 * contentAsByteBuffer() as raw bytes. A writer creates the string first, then starts the table,
 * adds its offset and ends it, and endChatMessage rejects a table that lacks content.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChatMessage extends Table {
	public ChatMessage __init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public static ChatMessage getRootAsChatMessage(ByteBuffer _bb) {
		return getRootAsChatMessage(_bb, new ChatMessage());
	}

	public static ChatMessage getRootAsChatMessage(ByteBuffer _bb, ChatMessage obj) {
		int rootOffset = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
		return obj.__init(_bb.position() + rootOffset, _bb);
	}

	public String content() {
		int o = this.__offset(4);
		String content;
		if (o != 0) {
			// __string follows the stored offset to a length-prefixed UTF-8 string and decodes it;
			// a missing field yields null.
			content = this.__string(bb_pos + o);
		} else {
			content = null;
		}

		return content;
	}

	public ByteBuffer contentAsByteBuffer() {
		// Returns the string's bytes (element size 1) as an undecoded ByteBuffer view, or null
		// when content is absent.
		return this.__vector_as_bytebuffer(4, 1);
	}

	public static int endChatMessage(FlatBufferBuilder builder) {
		int o = builder.endTable();
		// Throws when slot 0 (vtable offset 4) was never added, so every finished table carries
		// content.
		builder.required(o, 4);
		return o;
	}

	public static void startChatMessage(FlatBufferBuilder builder) {
		builder.startTable(1);
	}

	public static void addContent(FlatBufferBuilder builder, int contentOffset) {
		builder.addOffset(0, contentOffset, 0);
	}

	public static int createChatMessage(FlatBufferBuilder builder, int contentOffset) {
		builder.startTable(1);
		addContent(builder, contentOffset);
		return endChatMessage(builder);
	}

	public static class Builder extends AbstractBuilder {
		private String content;

		public Builder content(String content) {
			this.content = content;
			return this;
		}

		@Override
		public int build(FlatBufferBuilder fbb) {
			// The string has to be written before startTable, because FlatBuffers cannot build
			// another object while a table is open.
			int contentOffset = fbb.createString(this.content);

			fbb.startTable(1);
			if (this.content != null) {
				ChatMessage.addContent(fbb, contentOffset);
			}

			return ChatMessage.endChatMessage(fbb);
		}
	}
}
