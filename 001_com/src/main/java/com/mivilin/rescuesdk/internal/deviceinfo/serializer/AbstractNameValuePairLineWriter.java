/*
 * Builds one line as prefix, dot, name, at sign, the subclass's getValue result and a line feed;
 * an empty prefix drops the dot, so name "b" with value "c" gives "b@c\n".
 */
package com.mivilin.rescuesdk.internal.deviceinfo.serializer;

public abstract class AbstractNameValuePairLineWriter {
	protected final String prefix;
	protected final String name;

	public AbstractNameValuePairLineWriter(String prefix, String name) {
		super();
		this.prefix = prefix;
		this.name = name;
	}

	public String write() {
		StringBuilder builder = new StringBuilder();

		if (!"".equals(prefix)) {
			builder.append(prefix).append(ChatActionDataSerializer.NAME_SEPARATOR);
		}

		builder.append(name).append(ChatActionDataSerializer.VALUE_SEPARATOR).append(getValue()).append(ChatActionDataSerializer.LINE_SEPARATOR);

		return builder.toString();
	}

	public abstract String getValue();
}
