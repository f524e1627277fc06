/*
 * Per-field factory contract: the serializer calls accepts and uses create on the first match.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import java.lang.reflect.Field;

public interface LineWriterFactory {
	LineWriter create(String prefix, String name, Object value);

	boolean accepts(Field field, Object value);
}
