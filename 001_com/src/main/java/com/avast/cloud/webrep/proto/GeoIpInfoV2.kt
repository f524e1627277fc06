package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax

import okio.ByteString

import kotlin.jvm.JvmField

/**
 * The second form of the geo-IP info that URL log events carry. The code reads none of its fields:
 * everything it holds is kept as unknown fields, so a decoded value is written back unchanged.
 */
class GeoIpInfoV2(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GeoIpInfoV2, GeoIpInfoV2.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(unknownFields: ByteString = this.unknownFields): GeoIpInfoV2 = GeoIpInfoV2(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GeoIpInfoV2) return false
        return unknownFields == other.unknownFields
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "GeoIpInfoV2{}"

    class Builder : Message.Builder<GeoIpInfoV2, Builder>() {
        override fun build() = GeoIpInfoV2(buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GeoIpInfoV2> = object : ProtoAdapter<GeoIpInfoV2>(
            FieldEncoding.LENGTH_DELIMITED,
            GeoIpInfoV2::class,
            "type.googleapis.com/com.avast.cloud.webrep.proto.GeoIpInfoV2",
            Syntax.PROTO_2,
            null
        ) {
            override fun encodedSize(`value`: GeoIpInfoV2): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, `value`: GeoIpInfoV2) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GeoIpInfoV2 {
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    reader.readUnknownField(tag)
                }
                return GeoIpInfoV2(reader.endMessageAndGetUnknownFields(token))
            }

            override fun redact(`value`: GeoIpInfoV2): GeoIpInfoV2 = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
