/*
 * Defines an immutable proto2 message that describes a file by type, size, path, origin, origin IP
 * and version, along with its Wire adapter and builder. The adapter writes the set fields under
 * tags 1 to 6. It also appends any unknown bytes kept from decoding, so fields this code does not
 * recognise survive a decode and re-encode. Decoding gathers field values into locals and builds
 * the message once the reader reports the end. newBuilder and Builder.build copy values across to
 * make modified copies. equals, hashCode and toString all cover the same six fields plus the
 * unknown bytes.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString
import kotlin.reflect.KClass

/**
 * Every field is optional and defaults to null, which means absent on the wire. unknownFields
 * holds the bytes of unrecognised tags so they can be written back out unchanged.
 */
class FileInfo(
    @JvmField
    val type: FileType? = null,
    @JvmField
    val size: Long? = null,
    @JvmField
    val path: String? = null,
    @JvmField
    val origin: String? = null,
    @JvmField
    val originIp: String? = null,
    @JvmField
    val version: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<FileInfo, FileInfo.Builder>(ADAPTER, unknownFields) {
    /**
     * The companion creates one instance of this adapter as ADAPTER, which the Message base class
     * receives in its constructor.
     */
    class FileInfoAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<FileInfo>,
        typeUrl: String?,
        syntax: Syntax,
        identity: FileInfo?
    ) :
        ProtoAdapter<FileInfo>(fieldEncoding, type, typeUrl, syntax, identity) {
        /**
         * Sums each field's tagged size, where a null field adds zero, plus the raw length of the
         * kept unknown fields. It must stay in step with encode, which writes exactly these
         * pieces.
         */
        override fun encodedSize(value: FileInfo): Int = value.unknownFields.size +
                FileType.ADAPTER.encodedSizeWithTag(1, value.type) +
                ProtoAdapter.UINT64.encodedSizeWithTag(2, value.size) +
                ProtoAdapter.STRING.encodedSizeWithTag(3, value.path) +
                ProtoAdapter.STRING.encodedSizeWithTag(4, value.origin) +
                ProtoAdapter.STRING.encodedSizeWithTag(5, value.originIp) +
                ProtoAdapter.STRING.encodedSizeWithTag(6, value.version)

        /**
         * Fields are written in tag order and null ones produce no bytes. Unknown fields go last
         * as raw bytes that already contain their own tags.
         */
        override fun encode(writer: ProtoWriter, value: FileInfo) {
            FileType.ADAPTER.encodeWithTag(writer, 1, value.type)
            ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.size)
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.path)
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.origin)
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.originIp)
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.version)
            writer.writeBytes(value.unknownFields)
        }

        /**
         * Fields start as null, so a tag missing from the input stays absent. A repeated tag
         * overwrites the earlier value, so the last occurrence wins.
         */
        override fun decode(reader: ProtoReader): FileInfo {
            var type: FileType? = null
            var size: Long? = null
            var path: String? = null
            var origin: String? = null
            var originIp: String? = null
            var version: String? = null
            val token = reader.beginMessage()
            while (true) {
                // nextTag returns -1 at the end of this message, which breaks the loop.
                when (val tag = reader.nextTag()) {
                    -1 -> break
                    1 -> try {
                        type = FileType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }

                    2 -> size = ProtoAdapter.UINT64.decode(reader)
                    3 -> path = ProtoAdapter.STRING.decode(reader)
                    4 -> origin = ProtoAdapter.STRING.decode(reader)
                    5 -> originIp = ProtoAdapter.STRING.decode(reader)
                    6 -> version = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            // endMessageAndGetUnknownFields closes the scope opened by beginMessage and returns
            // the bytes gathered by readUnknownField and addUnknownField.
            return FileInfo(type, size, path, origin, originIp, version, reader.endMessageAndGetUnknownFields(token))
        }

        /**
         * No field is marked for redaction, so the copy keeps all six values and only drops the
         * unknown fields.
         */
        override fun redact(value: FileInfo): FileInfo = FileInfo(
            value.type,
            value.size,
            value.path,
            value.origin,
            value.originIp,
            value.version,
            ByteString.EMPTY
        )

    }

    /**
     * Copies every value, unknown fields included, so calling build on an unchanged builder yields
     * an equal message.
     */
    override fun newBuilder(): Builder = Builder().also { builder ->
        builder.type = this.type
        builder.size = this.size
        builder.path = this.path
        builder.origin = this.origin
        builder.originIp = this.originIp
        builder.version = this.version
        builder.addUnknownFields(this.unknownFields)
    }

    class Builder() : Message.Builder<FileInfo, Builder>() {
        @JvmField
        var type: FileType? = null
        @JvmField
        var size: Long? = null
        @JvmField
        var path: String? = null
        @JvmField
        var origin: String? = null
        @JvmField
        var originIp: String? = null
        @JvmField
        var version: String? = null

        /**
         * Each call creates a new immutable message, and buildUnknownFields supplies the unknown
         * bytes the builder has gathered.
         */
        override fun build(): FileInfo = FileInfo(
            type,
            size,
            path,
            origin,
            originIp,
            version,
            unknownFields = buildUnknownFields()
        )

    }

    /**
     * Unknown fields take part in equality, so two messages with identical known fields but
     * different kept bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileInfo) return false
        return unknownFields == other.unknownFields &&
                type == other.type &&
                size == other.size &&
                path == other.path &&
                origin == other.origin &&
                originIp == other.originIp &&
                version == other.version
    }

    /**
     * The hash is cached in the base class field, where 0 means not yet computed, so a hash that
     * happens to equal 0 is recomputed on every call. Each step multiplies by 37 and adds the
     * field's hash, with null adding 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (type?.hashCode() ?: 0)
            result = result * 37 + (size?.hashCode() ?: 0)
            result = result * 37 + (path?.hashCode() ?: 0)
            result = result * 37 + (origin?.hashCode() ?: 0)
            result = result * 37 + (originIp?.hashCode() ?: 0)
            result = result * 37 + (version?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Only non-null fields appear, under proto field names such as origin_ip. Strings pass through
     * sanitize, and a message with nothing set prints FileInfo{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        type?.let { result.add("type=$it") }
        size?.let { result.add("size=$it") }
        path?.let { result.add("path=${sanitize(it)}") }
        origin?.let { result.add("origin=${sanitize(it)}") }
        originIp?.let { result.add("origin_ip=${sanitize(it)}") }
        version?.let { result.add("version=${sanitize(it)}") }
        return result.joinToString(prefix = "FileInfo{", separator = ", ", postfix = "}")
    }

    /**
     * A message is embedded as a length-delimited byte run. The type URL names the proto type, and
     * null is passed as the identity value.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FileInfo> = FileInfoAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            FileInfo::class,
            "type.googleapis.com/filerep.proxy.file.FileInfo",
            Syntax.PROTO_2,
            null
        )
    }
}
