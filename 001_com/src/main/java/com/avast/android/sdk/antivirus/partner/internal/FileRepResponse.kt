/*
 * Defines the protobuf response message with Wire. It holds only a repeated list of FileResponse
 * at tag 1, along with any unrecognised fields. The companion ADAPTER decodes each tag-1 record
 * into one list entry and encodes them back in order. The stored list is an immutable copy, and
 * Builder and newBuilder convert to and from a mutable form.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

internal class FileRepResponse(
        responses: List<FileResponse> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<FileRepResponse, FileRepResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * The list is copied into an immutable one, so later changes to the decoder's mutable list or
     * to a caller's list do not reach the message.
     */
    @JvmField
    public val responses: List<FileResponse> = immutableCopyOf("responses", responses)

    /**
     * The builder receives the same immutable list, together with the unknown fields, so
     * rebuilding keeps the unrecognised bytes.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.responses = responses
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Order matters in the list comparison, and unknown fields count as well.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileRepResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (responses != other.responses) return false
        return true
    }

    /**
     * The value is cached in super.hashCode. A result of exactly 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + responses.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * With no responses this prints FileRepResponse{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (responses.isNotEmpty()) result += """responses=$responses"""
        return result.joinToString(prefix = "FileRepResponse{", separator = ", ", postfix = "}")
    }

    public class Builder : Message.Builder<FileRepResponse, Builder>() {
        @JvmField
        public var responses: List<FileResponse> = emptyList()

        public override fun build(): FileRepResponse = FileRepResponse(
                responses = responses,
                unknownFields = buildUnknownFields()
        )
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<FileRepResponse> = object : ProtoAdapter<FileRepResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                FileRepResponse::class,
                "type.googleapis.com/filerep.proxy.file.FileRepResponse",
                Syntax.PROTO_2,
                null
        ) {
            // An empty list adds no bytes. Each entry adds one tag-1 header plus its length and
            // body.
            override fun encodedSize(value: FileRepResponse): Int {
                var size = value.unknownFields.size
                size += FileResponse.ADAPTER.asRepeated().encodedSizeWithTag(1, value.responses)
                return size
            }

            override fun encode(writer: ProtoWriter, value: FileRepResponse) {
                FileResponse.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.responses)
                writer.writeBytes(value.unknownFields)
            }

            // Each tag-1 record adds one FileResponse, in wire order. Any other tag is kept as an
            // unknown field.
            override fun decode(reader: ProtoReader): FileRepResponse {
                val responses = mutableListOf<FileResponse>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> responses.add(FileResponse.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FileRepResponse(
                        responses = responses,
                        unknownFields = unknownFields
                )
            }

            // Each response is redacted by FileResponse's adapter, and the unknown fields are
            // dropped.
            override fun redact(value: FileRepResponse): FileRepResponse = FileRepResponse(
                    responses = value.responses.redactElements(FileResponse.ADAPTER),
                    unknownFields = ByteString.EMPTY
            )
        }
    }
}
