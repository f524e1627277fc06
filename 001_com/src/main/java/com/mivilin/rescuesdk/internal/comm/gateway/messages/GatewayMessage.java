/*
 * Holds one text message from the gateway and classifies it once, at construction, by matching its
 * start against the Type constant names. Both fields are final, and equality and hashing use the
 * text together with the derived type.
 */
package com.mivilin.rescuesdk.internal.comm.gateway.messages;

public final class GatewayMessage {
	private final String text;

	private final Type type;

	public GatewayMessage(String text) {
		this.text = text;
		this.type = parseType(text);
	}

	/**
	 * Returns the first constant in declaration order whose name prefixes the text, so "PONG 5"
	 * gives PONG. A null text or no match gives UNKNOWN. A new constant whose name starts with an
	 * existing one must be declared before that one, or it will never be chosen.
	 */
	private Type parseType(String text) {
		if (text != null) {
			for (Type messageType : Type.values()) {
				if (text.startsWith(messageType.name())) {
					return messageType;
				}
			}
		}

		return Type.UNKNOWN;
	}

	public String getText() {
		return text;
	}

	public Type getType() {
		return type;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GatewayMessage))
			return false;
		GatewayMessage other = (GatewayMessage) obj;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

}
