/*
 * Turns a ChatActionData object into line-based text by reflection. Fields are gathered by their
 * Line key across the class and its superclasses, default values may be dropped, and each
 * remaining field goes to the first factory in a fixed list that accepts it. Nested objects and
 * arrays call back into appendTo, which prepends the caller's prefix to every line a writer
 * returns.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

import com.google.common.base.Defaults;
import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.DontSendIfDefault;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChatActionDataSerializer {

	static final String NAME_SEPARATOR = ".";
	static final String VALUE_SEPARATOR = "@";
	static final String LINE_SEPARATOR = "\n";

	/**
	 * NameValuePairLineWriter's factory accepts everything, so it must stay last or later entries
	 * would never be reached.
	 */
	private LineWriterFactory[] factories;

	@Inject
	public ChatActionDataSerializer(PermissionHandler permissionHandler) {
		// order matters, the first accepting LineWriterFactory will be used
		factories =
			new LineWriterFactory[] {
				new StringValueLineWriter.Factory(),
				new PermissionDependentValueLineWriter.Factory(permissionHandler),
				new ParseableValueLineWriter.Factory(),
				new ChatActionDataLineWriter.Factory(this),
				new ArrayLineWriter.Factory(this),
				new NameValuePairLineWriter.Factory()
			 };
	}

	private List<LineWriter> createLineWriters(ChatActionData data) {
		ArrayList<LineWriter> lineWriters = new ArrayList<LineWriter>();

		checkNotNull(data);
		final String prefix;
		// The class-level Line value prefixes every line this object writes, as in "bat.level@80";
		// without it lines start at the name.
		if (data.getClass().isAnnotationPresent(Line.class)) {
			prefix = data.getClass().getAnnotation(Line.class).value();
		} else {
			prefix = "";
		}

		// Lines follow HashMap iteration order, not field declaration order.
		for (Map.Entry<String, Field> entry : collectLineFields(data.getClass()).entrySet()) {
			Field field = entry.getValue();

			Object value;
			try {
				value = field.get(data);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}

			String name = entry.getKey();
			if (isSkippedDefault(field, value)) {
				continue;
			}
			// Each non-skipped field gets exactly one writer, because the last factory accepts
			// everything.
			for (LineWriterFactory fac : factories) {
				if (fac.accepts(field, value)) {
					lineWriters.add(fac.create(prefix, name, value));
					break;
				}
			}
		}

		return lineWriters;
	}

	private static HashMap<String, Field> collectLineFields(Class clazz) {
		HashMap<String, Field> fields = new HashMap<String, Field>();

		for (Field field : clazz.getDeclaredFields()) {
			// Made accessible so field.get can read private fields later.
			field.setAccessible(true);
			if (field.isAnnotationPresent(Line.class)) {
				Line lineAnnot = field.getAnnotation(Line.class);
				// Within one class, the first field with a given key wins.
				if (!fields.containsKey(lineAnnot.value())) {
					fields.put(lineAnnot.value(), field);
				}
			} else {
				// for field types being ChatActionData implementations
				// we use the field type's own Line annotation
				if (ChatActionData.class.isAssignableFrom(field.getType())) {

					// Unannotated nested fields and arrays take their key from the type's Line
					// annotation and replace an earlier entry with that key.
					Class fieldClass = field.getType();
					if (fieldClass.isAnnotationPresent(Line.class)) {
						fields.put(((Line) fieldClass.getAnnotation(Line.class)).value(), field);
					}

				// for field types being arrays of ChatActionData implementations
				// we use the component type's Line annotation to store the field
				} else if (field.getType().isArray()) {
					Class componentType = field.getType().getComponentType();
					if (ChatActionData.class.isAssignableFrom(componentType) && componentType.isAnnotationPresent(Line.class)) {
						fields.put(((Line) componentType.getAnnotation(Line.class)).value(), field);
					}
				}
			}
		}

		if (clazz != ChatActionData.class) {
			// Superclass entries are merged last, so on a duplicate key the superclass's field
			// replaces the subclass's.
			fields.putAll(collectLineFields(clazz.getSuperclass()));
		}

		return fields;
	}

	private static boolean isSkippedDefault(Field field, Object value) {
		boolean dontSendDefault = field.getDeclaringClass().isAnnotationPresent(DontSendIfDefault.class);
		dontSendDefault |= field.isAnnotationPresent(DontSendIfDefault.class);

		// Guava gives zero or false for primitive types and null otherwise, so a boxed int 0 or a
		// null reference counts as default.
		Object defaultValue = Defaults.defaultValue(field.getType());
		boolean isDefault = defaultValue != null ? defaultValue.equals(value) : value == null;

		// Skipping needs DontSendIfDefault on the field or its declaring class as well as a
		// default value.
		return dontSendDefault && isDefault;
	}

	private static void checkNotNull(Object object) {
		if (object == null) {
			throw new NullPointerException("The object to be written must not be null");
		}
	}

	public String serialize(ChatActionData data) {
		StringBuilder builder = new StringBuilder();
		appendTo(data, builder, "");
		return builder.toString();
	}

	public void appendTo(ChatActionData data, StringBuilder builder, String prefix) {
		for (LineWriter writer : createLineWriters(data)) {
			String text = writer.write();
			int start = 0;
			do {
				int end = text.indexOf(LINE_SEPARATOR, start);
				// end moves past the line feed, or to the text's end when none remains; an empty
				// text still appends the bare prefix once.
				end = end < 0 ? text.length() : end + LINE_SEPARATOR.length();
				builder.append(prefix).append(text, start, end);
				start = end;
			} while (start < text.length());
		}
	}
}
