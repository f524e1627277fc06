/*
 * Describes the client sending a request: its operating system as an OS constant, an OS version
 * string and a signed data version number. It converts these to protobuf bytes and back through
 * the companion ADAPTER. The os field goes through OS.ADAPTER, which only knows the listed
 * constants. Decode therefore catches an unrecognised number and moves it into unknownFields
 * rather than failing, and encode writes it back after the known fields. Builder, copy and
 * newBuilder carry those unknown bytes along, so the raw value survives any rebuild.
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
 * os can only hold one of the OS constants; a wire number outside them leaves os null and lives in
 * unknownFields instead.
 */
class MessageClientInfo(
        @field:WireField(
                tag = 1,
                adapter = "com.avast.cloud.webrep.proto.OS#ADAPTER"
        )
        @JvmField
        val os: OS? = null,
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        @JvmField
        val osVersion: String? = null,
        @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#SINT32"
        )
        @JvmField
        val dataVersion: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<MessageClientInfo, MessageClientInfo.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.os = os
        builder.osVersion = osVersion
        builder.dataVersion = dataVersion
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown fields take part in equality, so two messages with null os but different
     * unrecognised OS numbers are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MessageClientInfo) return false
        return unknownFields == other.unknownFields
                && os == other.os
                && osVersion == other.osVersion
                && dataVersion == other.dataVersion
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (os?.hashCode() ?: 0)
            result = result * 37 + (osVersion?.hashCode() ?: 0)
            result = result * 37 + (dataVersion?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The enum is printed by its constant name, for example os=LINUX, and is not sanitized
        // because it is not free text.
        if (os != null) result += """os=$os"""
        if (osVersion != null) result += """osVersion=${sanitize(osVersion)}"""
        if (dataVersion != null) result += """dataVersion=$dataVersion"""
        return result.joinToString(prefix = "MessageClientInfo{", separator = ", ", postfix = "}")
    }

    /**
     * Passing os = null removes the field. A raw unrecognised OS number in unknownFields is kept
     * unless unknownFields is replaced too.
     */
    fun copy(
            os: OS? = this.os,
            osVersion: String? = this.osVersion,
            dataVersion: Int? = this.dataVersion,
            unknownFields: ByteString = this.unknownFields
    ): MessageClientInfo = MessageClientInfo(os, osVersion, dataVersion, unknownFields)

    class Builder : Message.Builder<MessageClientInfo, Builder>() {
        @JvmField
        var os: OS? = null

        @JvmField
        var osVersion: String? = null

        @JvmField
        var dataVersion: Int? = null

        fun os(os: OS?): Builder {
            this.os = os
            return this
        }

        fun osVersion(osVersion: String?): Builder {
            this.osVersion = osVersion
            return this
        }

        fun dataVersion(dataVersion: Int?): Builder {
            this.dataVersion = dataVersion
            return this
        }

        override fun build(): MessageClientInfo {
            return MessageClientInfo(
                    os = os,
                    osVersion = osVersion,
                    dataVersion = dataVersion,
                    unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MessageClientInfo> = object : ProtoAdapter<MessageClientInfo>(
                FieldEncoding.LENGTH_DELIMITED,
                MessageClientInfo::class,
                "type.googleapis.com/com.avast.cloud.webrep.proto.MessageClientInfo",
                Syntax.PROTO_2,
                null
        ) {
            override fun encodedSize(value: MessageClientInfo): Int {
                var size = value.unknownFields.size
                // An enum is written as a varint of its value, so LINUX costs one tag byte plus
                // one byte for 3.
                size += OS.ADAPTER.encodedSizeWithTag(1, value.os)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.osVersion)
                // SINT32 uses ZigZag encoding: -2 becomes varint 3 and 2 becomes varint 4, keeping
                // small negatives to one byte.
                size += ProtoAdapter.SINT32.encodedSizeWithTag(3, value.dataVersion)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MessageClientInfo) {
                OS.ADAPTER.encodeWithTag(writer, 1, value.os)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.osVersion)
                ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.dataVersion)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): MessageClientInfo {
                var os: OS? = null
                var osVersion: String? = null
                var dataVersion: Int? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // OS.fromValue returns null for numbers it does not list, and the enum
                        // adapter reports that as EnumConstantNotFoundException carrying the raw
                        // number.
                        1 -> try {
                            os = OS.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // For a wire value of 7, os stays null and tag 1 with varint 7 is
                            // added to unknownFields. Encode then writes it after tag 3, so the
                            // value survives while its position in the bytes moves.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> osVersion = ProtoAdapter.STRING.decode(reader)
                        3 -> dataVersion = ProtoAdapter.SINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MessageClientInfo(
                        os = os,
                        osVersion = osVersion,
                        dataVersion = dataVersion,
                        unknownFields = unknownFields
                )
            }

            // Nothing is marked as redacted, so os, osVersion and dataVersion are kept and only
            // unknown bytes, including any unrecognised OS number, are dropped.
            override fun redact(value: MessageClientInfo): MessageClientInfo = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
