/*
 * Defines a protobuf message that holds two optional byte fields, a SHA-256 hash at tag 1 and a
 * quick hash at tag 2, using the Wire runtime. The class is immutable, and Builder and newBuilder
 * convert between the message and a mutable form. All encoding, decoding and redaction goes
 * through the shared ADAPTER. Tags the message does not recognise are kept as unknownFields, and
 * they survive decoding, re-encoding and newBuilder.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class FileHash(
        /**
         * File hash sha256, optional
         */
        @JvmField
        public val sha256: ByteString? = null,

        /**
         * File fast-hash, optional
         */
        @JvmField
        public val quickHash: ByteString? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<FileHash, FileHash.Builder>(ADAPTER, unknownFields) {
    /**
     * The unknown fields are copied too. A message rebuilt from this builder therefore re-encodes
     * bytes it could not interpret.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.sha256 = sha256
        builder.quickHash = quickHash
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * The unknown fields are part of the comparison. Two hashes with the same values but different
     * unrecognised bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileHash) return false
        if (unknownFields != other.unknownFields) return false
        if (sha256 != other.sha256) return false
        if (quickHash != other.quickHash) return false
        return true
    }

    /**
     * The result is cached in super.hashCode, where 0 means "not computed yet". If the hash really
     * works out to 0, it is recomputed on every call. Each field is mixed in as result*37 plus the
     * field's hash, with 0 for a null field.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (sha256?.hashCode() ?: 0)
            result = result * 37 + (quickHash?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Null fields are left out, so a message with neither hash prints as Key{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (sha256 != null) result += """sha256=$sha256"""
        if (quickHash != null) result += """quick_hash=$quickHash"""
        return result.joinToString(prefix = "Key{", separator = ", ", postfix = "}")
    }

    public class Builder : Message.Builder<FileHash, Builder>() {
        @JvmField
        public var sha256: ByteString? = null

        @JvmField
        public var quickHash: ByteString? = null

        public override fun build(): FileHash = FileHash(
                sha256 = sha256,
                quickHash = quickHash,
                unknownFields = buildUnknownFields()
        )
    }

    private class KeyAdapter(
            fieldEncoding: FieldEncoding,
            type: KClass<*>,
            typeUrl: String?,
            syntax: Syntax,
            identity: FileHash?
    ) : ProtoAdapter<FileHash>(fieldEncoding, type, typeUrl, syntax, identity) {
        /**
         * The size must match exactly what encode writes. Wire skips null fields, so they add
         * nothing. The unknown bytes are counted as they are.
         */
        override fun encodedSize(value: FileHash): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.sha256)
            size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.quickHash)
            return size
        }

        /**
         * Known fields are written first, in tag order 1 then 2, followed by the saved unknown
         * bytes exactly as they were read.
         */
        override fun encode(writer: ProtoWriter, value: FileHash) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.sha256)
            ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.quickHash)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * forEachTag reads every tag until the message ends and returns the unrecognised fields
         * collected through readUnknownField. If a tag appears twice, the later value overwrites
         * the earlier one.
         */
        override fun decode(reader: ProtoReader): FileHash {
            var sha256: ByteString? = null
            var quickHash: ByteString? = null
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> sha256 = ProtoAdapter.BYTES.decode(reader)
                    2 -> quickHash = ProtoAdapter.BYTES.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            return FileHash(
                    sha256 = sha256,
                    quickHash = quickHash,
                    unknownFields = unknownFields
            )
        }

        /**
         * Neither hash field is marked for redaction, so only the unknown fields are dropped.
         */
        override fun redact(value: FileHash): FileHash = FileHash(
                sha256 = value.sha256,
                quickHash = value.quickHash,
                unknownFields = ByteString.EMPTY
        )
    }

    public companion object {
        /**
         * The adapter is built once and shared by every FileHash instance through the Message
         * constructor.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<FileHash> = KeyAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                FileHash::class,
                "type.googleapis.com/filerep.proxy.file.Key",
                Syntax.PROTO_2,
                null
        )
    }
}
