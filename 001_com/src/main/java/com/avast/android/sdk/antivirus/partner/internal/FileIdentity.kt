/*
 * Models a proto2 file identity with two optional strings, hwid and guid, as a Wire message. The
 * companion ADAPTER is passed to the Message superclass and does the work in both directions.
 * Decode reads tags until the end marker and keeps the bytes of unrecognised tags as
 * unknownFields. Encode writes the two known fields and then replays those bytes, so fields this
 * class does not model survive a read and write. newBuilder and build copy values each way,
 * unknown fields included.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import kotlin.reflect.KClass

class FileIdentity(
        val hwid: String? = null,
        val guid: String? = null,
        unknownFields: ByteString = ByteString.EMPTY) : Message<FileIdentity, FileIdentity.FileIdentityBuilder>(ADAPTER, unknownFields) {

    override fun newBuilder(): FileIdentityBuilder {
        val builder = FileIdentityBuilder()
        builder.hwid = hwid
        builder.guid = guid
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileIdentity) return false
        // Unknown field bytes count toward equality, so two identities with equal hwid and guid
        // but different preserved extras are not equal.
        return unknownFields == other.unknownFields
                && hwid == other.hwid
                && guid == other.guid
    }

    override fun hashCode(): Int {
        // The superclass's hashCode field caches the result, and zero means not yet computed, so a
        // hash that really comes out as zero is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (hwid?.hashCode() ?: 0)
            result = result * 37 + (guid?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        if (hwid != null) result.add("hwid=$hwid")
        if (guid != null) result.add("guid=$guid")
        // Null fields are left out, so an identity with neither value prints as Identity{}.
        return result.joinToString(", ", "Identity{", "}")
    }

    class FileIdentityBuilder : Message.Builder<FileIdentity, FileIdentityBuilder>() {
        @JvmField
        var hwid: String? = null

        @JvmField
        var guid: String? = null

        override fun build(): FileIdentity {
            return FileIdentity(hwid, guid, super.buildUnknownFields())
        }
    }

    class FileIdentityAdapter(
            encoding: FieldEncoding,
            type: KClass<*>,
            typeUrl: String,
            syntax: Syntax,
            identity: FileIdentity?) : ProtoAdapter<FileIdentity>(encoding, type, typeUrl, syntax, identity) {

        override fun decode(reader: ProtoReader): FileIdentity {
            val token = reader.beginMessage()
            var hwid: String? = null
            var guid: String? = null
            while (true) {
                // nextTag returns -1 once the message ends, which builds the result with whatever
                // fields were seen.
                when (val tag = reader.nextTag()) {
                    -1 -> return FileIdentity(hwid, guid, reader.endMessageAndGetUnknownFields(token))
                    8 -> hwid = ProtoAdapter.STRING.decode(reader)
                    9 -> guid = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
        }

        override fun encode(writer: ProtoWriter, value: FileIdentity) {
            // A null value writes nothing for its tag, so absent fields take no bytes.
            ProtoAdapter.STRING.encodeWithTag(writer, 8, value.hwid)
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.guid)
            writer.writeBytes(value.unknownFields)
        }

        override fun encodedSize(value: FileIdentity): Int {
            val size = value.unknownFields.size
            // Null fields add zero. For example, hwid "ab" alone costs one key byte (tag 8,
            // length-delimited, value 66), one length byte and two data bytes, four in all.
            return ProtoAdapter.STRING.encodedSizeWithTag(9, value.guid) +
                    (ProtoAdapter.STRING.encodedSizeWithTag(8, value.hwid) + size)
        }

        override fun redact(value: FileIdentity): FileIdentity {
            // Redaction only drops the unknown fields, and hwid and guid are kept as they are.
            return FileIdentity(value.hwid, value.guid, ByteString.EMPTY)
        }
    }

    companion object {

        /**
         * Adapter reading and writing [FileIdentity] messages.
         */
        @JvmField
        val ADAPTER: FileIdentityAdapter = FileIdentityAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                FileIdentity::class,
                "type.googleapis.com/filerep.proxy.file.Identity",
                Syntax.PROTO_2,
                null)
    }
}
