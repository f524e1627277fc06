/*
 * Writes a nested ChatActionData field by serializing it with the shared serializer and an empty
 * prefix, so its lines are named by the nested object's own Line annotation; the enclosing
 * appendTo then prefixes each returned line.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;

import java.lang.reflect.Field;

class ChatActionDataLineWriter implements LineWriter {
	private final ChatActionData data;
	private final ChatActionDataSerializer serializer;

	public ChatActionDataLineWriter(ChatActionData data, ChatActionDataSerializer serializer) {
		this.data = data;
		this.serializer = serializer;
	}

	@Override
	public String write() {
		return serializer.serialize(data);
	}

	public static class Factory implements LineWriterFactory {

		private ChatActionDataSerializer serializer;

		public Factory(ChatActionDataSerializer serializer) {
			this.serializer = serializer;
		}

		@Override
		public LineWriter create(String prefix, String name, Object value) {
			// Prefix and name are ignored here; the nested class supplies its own.
			return new ChatActionDataLineWriter((ChatActionData) value, serializer);
		}

		@Override
		public boolean accepts(Field field, Object value) {
			return value instanceof ChatActionData;
		}
	}
}
