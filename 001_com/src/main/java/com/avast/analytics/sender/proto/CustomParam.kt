/*
 * Defines a proto2 key/value message whose value may be text (`value`) or a 64-bit number
 * (`num_value`), both optional, with its Wire adapter. It follows the same immutable message,
 * builder and adapter pattern as the other messages in this package. `decode` collects
 * unrecognised tags as unknown fields, which `encode` appends after the known ones. `toString`
 * passes the two strings through `sanitize` before printing them.
 */
package com.avast.analytics.sender.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import okio.ByteString

import kotlin.jvm.JvmField

/**
 * All three fields may be set at once; nothing here forces one of `value` and `num_value` to be
 * chosen.
 */
class CustomParam(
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
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @JvmField
    val num_value: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CustomParam, CustomParam.Builder>(ADAPTER, unknownFields) {
    /**
     * The builder starts with the current values and unknown fields, so an unchanged build gives
     * an equal message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.key = key
        builder.value = value
        builder.num_value = num_value
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        key: String? = this.key,
        value: String? = this.value,
        num_value: Long? = this.num_value,
        unknownFields: ByteString = this.unknownFields
    ): CustomParam = CustomParam(key, value, num_value, unknownFields)

    /**
     * Compares the unknown-field bytes first, then each field; all must match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CustomParam) return false
        if (unknownFields != other.unknownFields) return false
        if (key != other.key) return false
        if (value != other.value) return false
        if (num_value != other.num_value) return false
        return true
    }

    /**
     * Computed once and stored in the inherited cache. Because 0 marks the cache as empty, a
     * message whose hash is really 0 is rehashed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (key?.hashCode() ?: 0)
            result = result * 37 + (value?.hashCode() ?: 0)
            result = result * 37 + (num_value?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only non-null fields appear. The strings go through `sanitize`, while the number is printed
     * as is.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (key != null) result += """key=${sanitize(key)}"""
        if (value != null) result += """value=${sanitize(value)}"""
        if (num_value != null) result += """num_value=$num_value"""
        return result.joinToString(prefix = "CustomParam{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<CustomParam, Builder>() {
        @JvmField
        var key: String? = null

        @JvmField
        var value: String? = null

        @JvmField
        var num_value: Long? = null

        fun key(key: String?) = apply {
            this.key = key
        }

        fun value(value: String?) = apply {
            this.value = value
        }

        fun num_value(num_value: Long?) = apply {
            this.num_value = num_value
        }

        /**
         * `buildUnknownFields()` returns whatever unknown bytes were added to this builder, for
         * example by `newBuilder()`.
         */
        override fun build() = CustomParam(
            key,
            value,
            num_value,
            buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CustomParam> = object : ProtoAdapter<CustomParam>(
            FieldEncoding.LENGTH_DELIMITED,
            CustomParam::class,
            "type.googleapis.com/com.avast.analytics.sender.proto.CustomParam",
            Syntax.PROTO_2,
            null
        ) {
            // Must account for exactly what `encode` writes: three optional tags plus the unknown
            // bytes. Null fields add zero.
            override fun encodedSize(`value`: CustomParam): Int {
                var size = value.unknownFields.size
                size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
                size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.value)
                size +=
                    ProtoAdapter.INT64.encodedSizeWithTag(3, value.num_value)
                return size
            }

            // Writes fields in tag order 1–3, then the preserved unknown bytes.
            override fun encode(writer: ProtoWriter, `value`: CustomParam) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value)
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.num_value)
                writer.writeBytes(value.unknownFields)
            }

            // Loops until `nextTag` returns -1. Duplicate tags overwrite, and tags other than 1–3
            // are kept through `readUnknownField` and returned with the token.
            override fun decode(reader: ProtoReader): CustomParam {
                var key: String? = null
                var value: String? = null
                var num_value: Long? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> key = ProtoAdapter.STRING.decode(reader)
                        2 -> value = ProtoAdapter.STRING.decode(reader)
                        3 -> num_value = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CustomParam(
                    key = key,
                    value = value,
                    num_value = num_value,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Nothing is marked sensitive, so redaction keeps key and values and only clears the
            // unknown fields.
            override fun redact(`value`: CustomParam): CustomParam = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
