/*
 * Writes a Parseable field as a name-value line whose value text comes from the Parseable's
 * getValue; the factory matches on the runtime value, so a null field value falls through to later
 * factories.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import com.mivilin.rescuesdk.internal.util.Parseable;

import java.lang.reflect.Field;

class ParseableValueLineWriter extends AbstractNameValuePairLineWriter implements LineWriter {

	private final Parseable parseable;

	public ParseableValueLineWriter(String prefix, String name, Parseable parseable) {
		super(prefix, name);
		this.parseable = parseable;
	}

	@Override
	public String getValue() {
		return parseable.getValue();
	}

	public static class Factory implements LineWriterFactory {
		@Override
		public LineWriter create(String prefix, String name, Object value) {
			return new ParseableValueLineWriter(prefix, name, (Parseable) value);
		}

		@Override
		public boolean accepts(Field field, Object value) {
			return value instanceof Parseable;
		}
	}
}
