/*
 * Holds a message with three deprecated fields (a timestamp, a regex and a selector) and two
 * boolean flags (match and is_fake), and converts it to and from protobuf wire format with Wire.
 * The companion ADAPTER does all encoding, decoding and size counting, and the Message base class
 * calls it. Builder collects values one at a time, and build() freezes them into an immutable
 * instance. newBuilder() and copy() turn an instance back into editable or altered form. Tags the
 * adapter doesn't know are kept as raw unknownFields bytes, so they survive a decode and re-encode
 * round trip.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Every field is nullable, and null means the field was absent. Absent fields are left out when
 * the message is encoded and are skipped by toString.
 */
class SafeShop(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @kotlin.Deprecated(message = "timestamp is deprecated")
    @JvmField
    val timestamp: Long? = null,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @kotlin.Deprecated(message = "regex is deprecated")
    @JvmField
    val regex: String? = null,
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @kotlin.Deprecated(message = "selector is deprecated")
    @JvmField
    val selector: String? = null,
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    @JvmField
    val match: Boolean? = null,
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    @JvmField
    val is_fake: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SafeShop, SafeShop.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies every field and the raw unknown bytes, so build() on the result gives a message equal
     * to this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.timestamp = timestamp
        builder.regex = regex
        builder.selector = selector
        builder.match = match
        builder.is_fake = is_fake
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown bytes are compared too, so two messages with the same five known fields but
     * different unrecognised tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SafeShop) return false
        if (unknownFields != other.unknownFields) return false
        if (timestamp != other.timestamp) return false
        if (regex != other.regex) return false
        if (selector != other.selector) return false
        if (match != other.match) return false
        if (is_fake != other.is_fake) return false
        return true
    }

    /**
     * The hash is kept in the base class's hashCode field and computed only while it is 0, so a
     * message whose real hash is 0 is recomputed on every call. It folds unknownFields, then each
     * field in tag order, with the step result*37 + fieldHash, and uses 0 for a null field.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (timestamp?.hashCode() ?: 0)
            result = result * 37 + (regex?.hashCode() ?: 0)
            result = result * 37 + (selector?.hashCode() ?: 0)
            result = result * 37 + (match?.hashCode() ?: 0)
            result = result * 37 + (is_fake?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only non-null fields appear. String fields go through Wire's sanitize so that commas or
     * braces inside them do not break the joined output; with only match=true set, the result is
     * SafeShop{match=true}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (timestamp != null) result += """timestamp=$timestamp"""
        if (regex != null) result += """regex=${sanitize(regex)}"""
        if (selector != null) result += """selector=${sanitize(selector)}"""
        if (match != null) result += """match=$match"""
        if (is_fake != null) result += """is_fake=$is_fake"""
        return result.joinToString(
            prefix = "SafeShop{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Any argument left out keeps this instance's value, including the unknown bytes.
     */
    fun copy(
        timestamp: Long? = this.timestamp,
        regex: String? = this.regex,
        selector: String? = this.selector,
        match: Boolean? = this.match,
        is_fake: Boolean? = this.is_fake,
        unknownFields: ByteString = this.unknownFields
    ): SafeShop = SafeShop(timestamp, regex, selector, match, is_fake, unknownFields)

    /**
     * Mutable and not thread-safe; set fields directly or through the chained setters, then call
     * build().
     */
    class Builder : Message.Builder<SafeShop, Builder>() {
        @JvmField
        var timestamp: Long? = null

        @JvmField
        var regex: String? = null

        @JvmField
        var selector: String? = null

        @JvmField
        var match: Boolean? = null

        @JvmField
        var is_fake: Boolean? = null

        // These setters carry the same deprecation as their fields, while match and is_fake stay
        // undeprecated.
        @Deprecated(message = "regex is deprecated")
        fun regex(regex: String?): Builder {
            this.regex = regex
            return this
        }

        @Deprecated(message = "selector is deprecated")
        fun selector(selector: String?): Builder {
            this.selector = selector
            return this
        }

        @Deprecated(message = "timestamp is deprecated")
        fun timestamp(timestamp: Long?): Builder {
            this.timestamp = timestamp
            return this
        }

        fun match(match: Boolean?): Builder {
            this.match = match
            return this
        }

        fun is_fake(is_fake: Boolean?): Builder {
            this.is_fake = is_fake
            return this
        }

        // buildUnknownFields() returns the bytes gathered by addUnknownFields, or empty if none
        // were added.
        override fun build(): SafeShop = SafeShop(
                timestamp = timestamp,
                regex = regex,
                selector = selector,
                match = match,
                is_fake = is_fake,
                unknownFields = buildUnknownFields()
        )
    }

    companion object {
        /**
         * Encodes the message as length-delimited in proto2 syntax.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SafeShop> = object : ProtoAdapter<SafeShop>(
            FieldEncoding.LENGTH_DELIMITED, 
            SafeShop::class, 
            "type.googleapis.com/com.avast.cloud.webrep.proto.SafeShop", 
            Syntax.PROTO_2, 
            null
        ) {
            // Must agree byte for byte with encode, because callers size buffers from it. A null
            // field adds 0. With match=true and regex="ab" the size is 2 (one tag byte plus one
            // value byte) plus 4 (tag, length, two chars) plus the unknown bytes.
            override fun encodedSize(`value`: SafeShop): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.timestamp)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.regex)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.selector)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.match)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_fake)
                return size
            }

            // Fields are written in tag order and the unknown bytes go last, in the form they were
            // read.
            override fun encode(writer: ProtoWriter, `value`: SafeShop) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.timestamp)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.regex)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.selector)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.match)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_fake)
                writer.writeBytes(value.unknownFields)
            }

            // Absent tags leave their local null. A tag that repeats overwrites the earlier value,
            // so the last one read wins.
            override fun decode(reader: ProtoReader): SafeShop {
                var timestamp: Long? = null
                var regex: String? = null
                var selector: String? = null
                var match: Boolean? = null
                var is_fake: Boolean? = null
                val token = reader.beginMessage()
                while (true) {
                    // nextTag() returns -1 at the end of this message's bytes. Any other unhandled
                    // tag is read as an unknown field instead of causing a failure.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> timestamp = ProtoAdapter.INT64.decode(reader)
                        2 -> regex = ProtoAdapter.STRING.decode(reader)
                        3 -> selector = ProtoAdapter.STRING.decode(reader)
                        4 -> match = ProtoAdapter.BOOL.decode(reader)
                        5 -> is_fake = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields must come after the loop, since it closes the
                // scope opened by beginMessage.
                return SafeShop(
                    timestamp = timestamp,regex = regex,selector = selector,match = match,is_fake = is_fake,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // No field is marked redacted, so every known field is kept and only the unknown bytes
            // are dropped.
            override fun redact(`value`: SafeShop): SafeShop = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
