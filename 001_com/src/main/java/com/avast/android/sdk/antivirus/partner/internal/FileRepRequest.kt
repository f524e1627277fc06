/*
 * Defines the protobuf request message with Wire. It holds optional identity, product and metadata
 * sub-messages at tags 1 to 3, and a repeated list of FileReputationEntry at tag 4. The companion
 * ADAPTER handles size, encoding, decoding and redaction, and hands each sub-message to that
 * type's own ADAPTER. The request is immutable; Builder and newBuilder give a mutable copy.
 * Unrecognised tags are carried along in unknownFields.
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

internal class FileRepRequest(
        @JvmField
        public val identity: FileIdentity? = null,
        @JvmField
        public val product: ClientInfo? = null,
        @JvmField
        public val metadata: Metadata2? = null,
        requests: List<FileReputationEntry> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<FileRepRequest, FileRepRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * The given list is copied into an immutable one. The message does not change if the caller,
     * or the decoder's mutable list, is changed afterwards. The string names the field for the
     * error that Wire raises on bad contents.
     */
    @JvmField
    public val requests: List<FileReputationEntry> = immutableCopyOf("requests", requests)

    /**
     * The builder receives the same immutable list. Code that needs to change the requests must
     * assign a new list rather than mutate this one.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.identity = identity
        builder.product = product
        builder.metadata = metadata
        builder.requests = requests
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * List equality depends on order. The same entries in a different order make two requests
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileRepRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (identity != other.identity) return false
        if (product != other.product) return false
        if (metadata != other.metadata) return false
        if (requests != other.requests) return false
        return true
    }

    /**
     * The value is cached as in the other messages. The requests list adds its own list hash, and
     * each null sub-message adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (identity?.hashCode() ?: 0)
            result = result * 37 + (product?.hashCode() ?: 0)
            result = result * 37 + (metadata?.hashCode() ?: 0)
            result = result * 37 + requests.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * An empty requests list is left out, just like a null sub-message.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (identity != null) result += """identity=$identity"""
        if (product != null) result += """product=$product"""
        if (metadata != null) result += """metadata=$metadata"""
        if (requests.isNotEmpty()) result += """requests=$requests"""
        return result.joinToString(prefix = "FileRepRequest{", separator = ", ", postfix = "}")
    }

    public class Builder : Message.Builder<FileRepRequest, Builder>() {
        @JvmField
        public var identity: FileIdentity? = null

        @JvmField
        public var product: ClientInfo? = null

        @JvmField
        public var metadata: Metadata2? = null

        /**
         * The default is an empty list, never null, which matches the constructor's default.
         */
        @JvmField
        public var requests: List<FileReputationEntry> = emptyList()

        public override fun build(): FileRepRequest = FileRepRequest(
                identity = identity,
                product = product,
                metadata = metadata,
                requests = requests,
                unknownFields = buildUnknownFields()
        )
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<FileRepRequest> = object : ProtoAdapter<FileRepRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                FileRepRequest::class,
                "type.googleapis.com/filerep.proxy.file.FileRepRequest",
                Syntax.PROTO_2,
                null
        ) {
            // The repeated adapter counts a tag-4 header for each entry, so an empty list adds
            // nothing. Null sub-messages add nothing either.
            override fun encodedSize(value: FileRepRequest): Int {
                var size = value.unknownFields.size
                size += FileIdentity.ADAPTER.encodedSizeWithTag(1, value.identity)
                size += ClientInfo.ADAPTER.encodedSizeWithTag(2, value.product)
                size += Metadata2.ADAPTER.encodedSizeWithTag(3, value.metadata)
                size += FileReputationEntry.ADAPTER.asRepeated().encodedSizeWithTag(4, value.requests)
                return size
            }

            // Fields are written in tag order. Each request entry is written as its own tag-4
            // record, and the unknown bytes come last.
            override fun encode(writer: ProtoWriter, value: FileRepRequest) {
                FileIdentity.ADAPTER.encodeWithTag(writer, 1, value.identity)
                ClientInfo.ADAPTER.encodeWithTag(writer, 2, value.product)
                Metadata2.ADAPTER.encodeWithTag(writer, 3, value.metadata)
                FileReputationEntry.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.requests)
                writer.writeBytes(value.unknownFields)
            }

            // Each tag-4 record adds one entry, so entries keep the order they had on the wire. A
            // singular sub-message seen twice keeps only its last value.
            override fun decode(reader: ProtoReader): FileRepRequest {
                var identity: FileIdentity? = null
                var product: ClientInfo? = null
                var metadata: Metadata2? = null
                val requests = mutableListOf<FileReputationEntry>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> identity = FileIdentity.ADAPTER.decode(reader)
                        2 -> product = ClientInfo.ADAPTER.decode(reader)
                        3 -> metadata = Metadata2.ADAPTER.decode(reader)
                        4 -> requests.add(FileReputationEntry.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return FileRepRequest(
                        identity = identity,
                        product = product,
                        metadata = metadata,
                        requests = requests,
                        unknownFields = unknownFields
                )
            }

            // Each sub-message is redacted by its own adapter, and null values stay null. The list
            // is redacted entry by entry. Unknown fields are dropped.
            override fun redact(value: FileRepRequest): FileRepRequest = FileRepRequest(
                    identity = value.identity?.let(FileIdentity.ADAPTER::redact),
                    product = value.product?.let(ClientInfo.ADAPTER::redact),
                    metadata = value.metadata?.let(Metadata2.ADAPTER::redact),
                    requests = value.requests.redactElements(FileReputationEntry.ADAPTER),
                    unknownFields = ByteString.EMPTY
            )
        }
    }
}
