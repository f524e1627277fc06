/*
 * Holds a message that pairs an int id with a long revision, and converts it to and from protobuf
 * wire format with Wire. The companion ADAPTER encodes, decodes and sizes it. Builder collects
 * values and build() makes the immutable message. Tags other than 1 and 2 are carried as raw
 * unknownFields bytes, so they survive re-encoding.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Both fields are nullable, and null means absent on the wire.
 */
class StripId(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    @JvmField
    val id: Int? = null,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @JvmField
    val revision: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<StripId, StripId.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.id = id
        builder.revision = revision
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown bytes count toward equality, so equal id and revision are not enough on their own.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StripId) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (revision != other.revision) return false
        return true
    }

    /**
     * Cached in the base class field while it is non-zero. The result is unknownHash*37*37 +
     * idHash*37 + revisionHash, and a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (id?.hashCode() ?: 0)
            result = result * 37 + (revision?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (id != null) result += """id=$id"""
        if (revision != null) result += """revision=$revision"""
        return result.joinToString(
            prefix = "StripId{",
            separator = ", ",
            postfix = "}"
        )
    }

    fun copy(
        id: Int? = this.id,
        revision: Long? = this.revision,
        unknownFields: ByteString = this.unknownFields
    ): StripId = StripId(id, revision, unknownFields)

    /**
     * Mutable. Fields can be set directly or through the chained setters before build().
     */
    class Builder : Message.Builder<StripId, Builder>() {
        @JvmField
        var id: Int? = null

        @JvmField
        var revision: Long? = null

        fun id(id: Int?): Builder {
            this.id = id
            return this
        }

        fun revision(revision: Long?): Builder {
            this.revision = revision
            return this
        }

        override fun build(): StripId = StripId(
                id = id,
                revision = revision,
                unknownFields = buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StripId> = object : ProtoAdapter<StripId>(
            FieldEncoding.LENGTH_DELIMITED, 
            StripId::class, 
            "type.googleapis.com/com.avast.cloud.webrep.proto.StripId", 
            Syntax.PROTO_2, 
            null
        ) {
            // Must match what encode writes. With id=5 and revision=300 the size is 2 (tag byte
            // and one varint byte) plus 3 (tag byte and two varint bytes), so 5 plus the unknown
            // bytes. A negative id takes ten varint bytes as INT32.
            override fun encodedSize(`value`: StripId): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
                size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.revision)
                return size
            }

            // Writes id, then revision, then the preserved unknown bytes; a null field writes
            // nothing.
            override fun encode(writer: ProtoWriter, `value`: StripId) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.revision)
                writer.writeBytes(value.unknownFields)
            }

            // If a tag appears twice, the last value read is kept. Missing tags stay null.
            override fun decode(reader: ProtoReader): StripId {
                var id: Int? = null
                var revision: Long? = null
                val token = reader.beginMessage()
                while (true) {
                    // -1 marks the end of this message. Other tags are kept as unknown bytes, not
                    // rejected.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> id = ProtoAdapter.INT32.decode(reader)
                        2 -> revision = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StripId(
                    id = id,revision = revision,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Neither field is marked redacted, so only the unknown bytes are removed.
            override fun redact(`value`: StripId): StripId = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
