/*
 * Serializes an array of ChatActionData items. Each item is run back through the shared serializer
 * under a sub-prefix made of the array field's name and a four-character index, and a final line
 * records the item count. The factory accepts only array fields whose component type is a
 * ChatActionData type.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;

import java.lang.reflect.Field;

class ArrayLineWriter implements LineWriter {

	private final String prefix;
	private final ChatActionData[] items;
	private final ChatActionDataSerializer serializer;

	private ArrayLineWriter(String prefix, ChatActionData[] items, ChatActionDataSerializer serializer) {
		super();
		this.prefix = prefix;
		this.items = items;
		this.serializer = serializer;
	}

	private static final String[] HEX_DIGITS = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ":", ";", "<", "=", ">", "?" };

	// encodes the lowest 16 bits as four characters, each being '0' + nibble value
	public static String toHex(int i) {
		// Index 1 gives "0001" and 16 gives "0010"; bits above the lowest 16 are dropped.
		return HEX_DIGITS[(i >> 12) & 0xF] + HEX_DIGITS[(i >> 8) & 0xF] + HEX_DIGITS[(i >> 4) & 0xF] + HEX_DIGITS[i & 0xF];
	}

	private void appendItem(StringBuilder builder, int index, ChatActionData itemObject) {
		String subPrefix = prefix + "/" + toHex(index) + "/";
		serializer.appendTo(itemObject, builder, subPrefix);
	}

	@Override
	public String write() {
		StringBuilder builder = new StringBuilder();

		// Counting starts at 1, so the first item's lines carry index "0001".
		int i = 0;
		for (ChatActionData itemObject : items) {
			i++;
			appendItem(builder, i, itemObject);
		}

		// The count line uses the field name alone, so three items in field x end with "x@3".
		builder.append(prefix).append(ChatActionDataSerializer.VALUE_SEPARATOR);
		return builder.append(items.length).append(ChatActionDataSerializer.LINE_SEPARATOR).toString();
	}

	public static class Factory implements LineWriterFactory {
		private ChatActionDataSerializer serializer;

		public Factory(ChatActionDataSerializer serializer) {
			this.serializer = serializer;
		}

		private boolean isChatActionArray(Field field) {
			return ChatActionData.class.isAssignableFrom(field.getType().getComponentType());
		}

		private boolean isArrayField(Field field) {
			return field.getType().isArray();
		}

		@Override
		public LineWriter create(String prefix, String name, Object value) {
			// The field name, not the outer prefix, becomes this writer's prefix; appendTo adds
			// the outer prefix to each line later.
			return new ArrayLineWriter(name, (ChatActionData[]) value, serializer);
		}

		@Override
		public boolean accepts(Field field, Object value) {
			// isArrayField is checked first because a non-array type has no component type, and
			// isAssignableFrom would throw on null.
			return isArrayField(field) && isChatActionArray(field);
		}
	}

}
