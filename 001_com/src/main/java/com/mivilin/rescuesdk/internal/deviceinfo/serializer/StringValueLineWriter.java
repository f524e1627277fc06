/*
 * Handles StringValue fields: the factory unwraps the string and returns a
 * NameValuePairLineWriter, so those lines come from that writer rather than from this class's
 * write.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import com.mivilin.rescuesdk.internal.deviceinfo.StringValue;

import java.lang.reflect.Field;

public class StringValueLineWriter implements LineWriter {

	@Override
	public String write() {
		return null;
	}

	public static class Factory implements LineWriterFactory {
		@Override
		public LineWriter create(String prefix, String name, Object value) {
			// The string is read when the writer is created, not when it writes.
			String stringValue = ((StringValue) value).getValue();
			return new NameValuePairLineWriter(prefix, name, stringValue);
		}

		@Override
		public boolean accepts(Field field, Object value) {
			return value instanceof StringValue;
		}
	}
}
