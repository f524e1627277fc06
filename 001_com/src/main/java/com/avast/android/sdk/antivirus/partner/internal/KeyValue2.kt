/*
 * Defines a Wire protobuf message that carries an optional string key and value as fields 1 and 2
 * and keeps any other fields as raw unknown bytes. The adapter in the companion object writes the
 * two tagged strings and then the unknown bytes, and reads them back in any order. The builder
 * copies all three parts, so an instance can be turned into a builder and rebuilt. Equality and
 * hashing cover the unknown bytes as well as both strings.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import kotlin.reflect.KClass
import okio.ByteString

class KeyValue2(
	@JvmField
	val key: String? = null,
	@JvmField
	val value: String? = null,
	unknownFields: ByteString = ByteString.EMPTY,
) : Message<KeyValue2, KeyValue2.KeyValueBuilder>(ADAPTER, unknownFields) {
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is KeyValue2) return false
		if (unknownFields != other.unknownFields) return false
		if (key != other.key) return false
		if (value != other.value) return false
		return true
	}

	override fun hashCode(): Int {
		// A cached value of zero counts as not yet computed, so a message whose hash really comes
		// out as zero is rehashed on every call.
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			// A null key or value contributes 0 here, so a message is hashed as ((u*37)+k)*37+v,
			// where u, k and v are the three part hashes.
			result = result * 37 + key.hashCode()
			result = result * 37 + value.hashCode()
			hashCode = result
		}
		return result
	}

	override fun newBuilder(): KeyValueBuilder {
		val builder = KeyValueBuilder()
		builder.key = key
		builder.value = value
		builder.addUnknownFields(unknownFields)
		return builder
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		if (key != null) result.add("key=${sanitize(key)}")
		if (value != null) result.add("value=${sanitize(value)}")
		return result.joinToString(prefix = "KeyValue{", separator = ", ", postfix = "}")
	}

	class KeyValueBuilder : Message.Builder<KeyValue2, KeyValueBuilder>() {
		@JvmField
		var key: String? = null

		@JvmField
		var value: String? = null

		override fun build(): KeyValue2 {
			return KeyValue2(
				key = key,
				value = value,
				unknownFields = buildUnknownFields(),
			)
		}
	}

	class KeyValueAdapter(
		encoding: FieldEncoding,
		kc: KClass<*>,
		typeUrl: String?,
		syntax: Syntax,
		identity: KeyValue2?,
	) : ProtoAdapter<KeyValue2>(encoding, kc, typeUrl, syntax, identity) {
		override fun encodedSize(`value`: KeyValue2): Int {
			// Null fields add nothing, so a message with both fields null costs only the unknown
			// bytes.
			var size = `value`.unknownFields.size
			size += STRING.encodedSizeWithTag(1, `value`.key)
			size += STRING.encodedSizeWithTag(2, `value`.value)
			return size
		}

		override fun encode(writer: ProtoWriter, `value`: KeyValue2) {
			STRING.encodeWithTag(writer, 1, `value`.key)
			STRING.encodeWithTag(writer, 2, `value`.value)
			// The unknown bytes go last, after the known tags, so they survive a decode and
			// re-encode.
			writer.writeBytes(`value`.unknownFields)
		}

		override fun decode(reader: ProtoReader): KeyValue2 {
			var key: String? = null
			var value: String? = null
			// Returns the bytes of every unmatched tag; if tag 1 or 2 repeats, the last one read
			// wins.
			val unknownFields = reader.forEachTag { tag ->
				when (tag) {
					1 -> key = STRING.decode(reader)
					2 -> value = STRING.decode(reader)
					else -> reader.readUnknownField(tag)
				}
			}
			return KeyValue2(
				key = key,
				value = value,
				unknownFields = unknownFields
			)
		}

		/**
		 * Keeps both strings and drops only the unknown bytes.
		 */
		override fun redact(`value`: KeyValue2): KeyValue2 = KeyValue2(
			`value`.key,
			`value`.value,
			ByteString.EMPTY
		)
	}

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<KeyValue2> = KeyValueAdapter(
			FieldEncoding.LENGTH_DELIMITED,
			KeyValue2::class,
			"type.googleapis.com/com.avast.sb.plugins.bugsbunny.KeyValue",
			Syntax.PROTO_2,
			null
		)
	}
}
