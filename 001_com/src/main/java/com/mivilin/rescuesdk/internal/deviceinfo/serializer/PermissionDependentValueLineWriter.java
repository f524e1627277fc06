/*
 * Writes one line for a value that may need permissions to read, always ending with a line feed
 * and led by the prefix and dot when the prefix is non-empty. A readable non-empty value is
 * written as is; a null or empty one, a SecurityException the permission handler cannot handle, or
 * any other exception gives N/A, while a SecurityException it can handle gives an error line with
 * -100.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import com.mivilin.rescuesdk.internal.deviceinfo.PermissionDependentValue;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;

import java.lang.reflect.Field;
import java.util.Arrays;

public class PermissionDependentValueLineWriter implements LineWriter {

	public static final String NOT_AVAILABLE = "N/A";

	private final String prefix;
	private final String name;
	private final PermissionDependentValue dependentValue;
	private final PermissionHandler permissionHandler;

	public PermissionDependentValueLineWriter(String prefix, String name, PermissionDependentValue dependentValue, PermissionHandler permissionHandler) {
		this.prefix = prefix;
		this.name = name;
		this.dependentValue = dependentValue;
		this.permissionHandler = permissionHandler;
	}

	private void appendNotAvailable(StringBuilder builder) {
		builder.append(name).append(ChatActionDataSerializer.VALUE_SEPARATOR).append(NOT_AVAILABLE);
	}

	@Override
	public String write() {

		StringBuilder builder = new StringBuilder();

		if (!"".equals(prefix)) {
			builder.append(prefix).append(ChatActionDataSerializer.NAME_SEPARATOR);
		}

		try {
			// getValue runs before the name is appended, so a throw from it leaves no partial
			// value text.
			Object value = dependentValue.getValue();
			builder.append(name).append(ChatActionDataSerializer.VALUE_SEPARATOR);
			builder.append((value == null || value.toString().isEmpty()) ? NOT_AVAILABLE : value.toString());
		} catch (SecurityException e) {
			// when the permission handler can handle the required permissions,
			// an error value of -100 is written, otherwise N/A
			if (permissionHandler.canHandle(Arrays.asList(dependentValue.getPermissions()))) {
				// For name "x" this line reads "x#ERRORVALUE@-100".
				builder.append(name).append("#ERRORVALUE").append(ChatActionDataSerializer.VALUE_SEPARATOR).append(-100);
			} else {
				appendNotAvailable(builder);
			}
		} catch (Exception e) {
			// Any other failure while reading is reported the same as a missing value.
			appendNotAvailable(builder);
		}

		builder.append(ChatActionDataSerializer.LINE_SEPARATOR);

		return builder.toString();
	}

	public static class Factory implements LineWriterFactory {

		private final PermissionHandler permissionHandler;

		public Factory(PermissionHandler permissionHandler) {
			this.permissionHandler = permissionHandler;
		}

		@Override
		public LineWriter create(String prefix, String name, Object value) {
			return new PermissionDependentValueLineWriter(prefix, name, (PermissionDependentValue) value, permissionHandler);
		}

		@Override
		public boolean accepts(Field field, Object value) {
			// Matched on the runtime value, so a null field falls through.
			return value instanceof PermissionDependentValue;
		}
	}
}
