/*
 * Defines an immutable proto2 message with three optional fields: nested metadata, a nested plain
 * data resolution and a raw byte payload. Its companion adapter writes them under tags 1 to 3,
 * handing the nested ones to SbMetadata.ADAPTER and SbPlainDataResolution.ADAPTER. Unrecognised
 * tags pass through as unknown fields. Builder and newBuilder copy values in both directions so a
 * changed copy can be made. equals, hashCode and toString cover the same three fields plus the
 * unknown bytes.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Null fields are absent on the wire, and payload is kept as an opaque ByteString that is not
 * parsed here.
 */
class SbResponse(
    @JvmField
    val metadata: SbMetadata? = null,
    @JvmField
    val plainDataResolution: SbPlainDataResolution? = null,
    @JvmField
    val payload: ByteString? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SbResponse, SbResponse.Builder>(ADAPTER, unknownFields) {

    /**
     * Copies every field and the unknown bytes, so build on an untouched builder returns an equal
     * message.
     */
    override fun newBuilder(): Builder = Builder().also { builder ->
        builder.metadata = this.metadata
        builder.plainDataResolution = this.plainDataResolution
        builder.payload = this.payload
        builder.addUnknownFields(this.unknownFields)
    }

    class Builder() : Message.Builder<SbResponse, Builder>() {
        @JvmField
        var metadata: SbMetadata? = null
        @JvmField
        var plainDataResolution: SbPlainDataResolution? = null
        @JvmField
        var payload: ByteString? = null

        override fun build(): SbResponse = SbResponse(
            metadata,
            plainDataResolution,
            payload,
            unknownFields = buildUnknownFields()
        )

    }

    /**
     * Equality includes unknown fields, and nested messages are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SbResponse) return false
        return unknownFields == other.unknownFields &&
                metadata == other.metadata &&
                plainDataResolution == other.plainDataResolution &&
                payload == other.payload
    }

    /**
     * The hash is cached in the base class, where 0 means not computed. For example, with all
     * three fields null the result is the unknown-fields hash times 50653 (37 cubed), wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (metadata?.hashCode() ?: 0)
            result = result * 37 + (plainDataResolution?.hashCode() ?: 0)
            result = result * 37 + (payload?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Nested messages print through their own toString. The payload prints through ByteString's
     * toString without sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        metadata?.let { result.add("metadata=$it") }
        plainDataResolution?.let { result.add("plain_data_resolution=$it") }
        payload?.let { result.add("payload=$it") }
        return result.joinToString(prefix = "SbResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Size, encode and decode live in one anonymous object, so tags 1 to 3 must match across
         * all three methods.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SbResponse> = object : ProtoAdapter<SbResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            SbResponse::class, 
            "type.googleapis.com/com.avast.sb.proto.SbResponse", 
            Syntax.PROTO_2, 
            null
        ) {
            // encodedSizeWithTag counts the tag and the length prefix of each nested message, and
            // null fields add zero.
            override fun encodedSize(value: SbResponse): Int = value.unknownFields.size +
                    SbMetadata.ADAPTER.encodedSizeWithTag(1, value.metadata) +
                    SbPlainDataResolution.ADAPTER.encodedSizeWithTag(2, value.plainDataResolution) +
                    ProtoAdapter.BYTES.encodedSizeWithTag(3, value.payload)

            override fun encode(writer: ProtoWriter, value: SbResponse) {
                SbMetadata.ADAPTER.encodeWithTag(writer, 1, value.metadata)
                SbPlainDataResolution.ADAPTER.encodeWithTag(writer, 2, value.plainDataResolution)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.payload)
                writer.writeBytes(value.unknownFields)
            }

            // A nested message that appears twice under the same tag replaces the earlier one
            // instead of being merged with it.
            override fun decode(reader: ProtoReader): SbResponse {
                var metadata: SbMetadata? = null
                var plainDataResolution: SbPlainDataResolution? = null
                var payload: ByteString? = null
                val token = reader.beginMessage()
                while (true) {
                    // -1 marks the end of this message, and any unexpected tag is stored as an
                    // unknown field.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> metadata = SbMetadata.ADAPTER.decode(reader)
                        2 -> plainDataResolution = SbPlainDataResolution.ADAPTER.decode(reader)
                        3 -> payload = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SbResponse(metadata, plainDataResolution, payload, reader.endMessageAndGetUnknownFields(token))
            }

            // Nested messages are redacted through their own adapters, the payload is kept as is,
            // and unknown fields are dropped.
            override fun redact(value: SbResponse): SbResponse = SbResponse(
                value.metadata?.let(SbMetadata.ADAPTER::redact),
                value.plainDataResolution?.let(SbPlainDataResolution.ADAPTER::redact),
                value.payload,
                ByteString.EMPTY
            )
        }
    }
}
