/*
 * Carries an optional string key and an optional string value and turns them into protobuf bytes
 * and back through the companion ADAPTER. Decoding reads tags 1 and 2 into local variables and
 * sets everything else aside as unknownFields. Only after that does it build the immutable
 * message. Encoding writes key, then value, then the kept unknown bytes. Equality and hashing
 * cover both strings and the unknown bytes, so two pairs that differ only in a field this schema
 * does not know compare as unequal.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both strings are nullable under proto2: null means absent, while an empty string is a present
 * field of length zero that is still written.
 */
class KeyValue(
        @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        @JvmField
        val key: String? = null,
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        @JvmField
        val value: String? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<KeyValue, KeyValue.Builder>(ADAPTER, unknownFields) {
    /**
     * Unknown fields are copied into the builder so that a later build() carries them over
     * unchanged.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.key = key
        builder.value = value
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is KeyValue) return false
        return unknownFields == other.unknownFields
                && key == other.key
                && value == other.value
    }

    /**
     * Hashing is cached the same way as in the other messages: 0 marks an uncomputed hash, and
     * each field is folded in with a factor of 37, contributing 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (key?.hashCode() ?: 0)
            result = result * 37 + (value?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String contents pass through sanitize before being joined. A null key or value is left
        // out entirely rather than printed as null.
        if (key != null) result += """key=${sanitize(key)}"""
        if (value != null) result += """value=${sanitize(value)}"""
        return result.joinToString(prefix = "KeyValue{", separator = ", ", postfix = "}")
    }

    fun copy(
            key: String? = this.key,
            value: String? = this.value,
            unknownFields: ByteString = this.unknownFields
    ): KeyValue = KeyValue(key, value, unknownFields)

    class Builder : Message.Builder<KeyValue, Builder>() {
        @JvmField
        var key: String? = null

        @JvmField
        var value: String? = null

        fun key(key: String?): Builder {
            this.key = key
            return this
        }

        fun value(value: String?): Builder {
            this.value = value
            return this
        }

        // Either field may still be null here; build() does no checking, since nothing in this
        // schema is required.
        override fun build(): KeyValue {
            return KeyValue(
                    key = key,
                    value = value,
                    unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<KeyValue> = object : ProtoAdapter<KeyValue>(
                FieldEncoding.LENGTH_DELIMITED,
                KeyValue::class,
                "type.googleapis.com/com.avast.cloud.webrep.proto.KeyValue",
                Syntax.PROTO_2,
                null
        ) {
            override fun encodedSize(value: KeyValue): Int {
                var size = value.unknownFields.size
                // STRING fields are length-delimited UTF-8. A key "ab" costs one tag byte, one
                // length byte and two data bytes, four in all. A null field adds nothing.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value)
                return size
            }

            override fun encode(writer: ProtoWriter, value: KeyValue) {
                // Known fields go out in tag order and the unknown bytes go last; encodedSize must
                // count the same pieces.
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): KeyValue {
                var key: String? = null
                var value: String? = null
                // forEachTag loops until the message ends and returns the bytes of every tag that
                // was handed to readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> key = ProtoAdapter.STRING.decode(reader)
                        // A repeated tag overwrites the earlier value, so the last key or value
                        // seen wins.
                        2 -> value = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return KeyValue(
                        key = key,
                        value = value,
                        unknownFields = unknownFields
                )
            }

            // No field is marked as redacted, so both strings survive and only the unknown bytes
            // are dropped.
            override fun redact(value: KeyValue): KeyValue = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
