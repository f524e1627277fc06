/*
 * Writes a field's value as plain text in the shared name-value line format; its factory accepts
 * every field and converts with String.valueOf, so a null value becomes "null".
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import java.lang.reflect.Field;

final class NameValuePairLineWriter extends AbstractNameValuePairLineWriter implements LineWriter {
	private final String value;

	public NameValuePairLineWriter(String prefix, String name, String value) {
		super(prefix, name);
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}

	public static class Factory implements LineWriterFactory {

		@Override
		public LineWriter create(String prefix, String name, Object value) {
			return new NameValuePairLineWriter(prefix, name, String.valueOf(value));
		}

		@Override
		public boolean accepts(Field field, Object value) {
			return true;
		}
	}

}
