package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * The metadata request of a sample submission (MD): the submit endpoint's API name (tag 1) and the
 * sample's metadata as key/value parameters (tag 2), in order. It travels as the payload of a
 * [RequestEnvelope]. Tags it does not know are kept as unknown fields.
 */
class BugsBunny(
    @JvmField
    val name: String? = null,
    bunnyParams: List<KeyValue2> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BugsBunny, BugsBunny.MdRequestBuilder>(ADAPTER, unknownFields) {
    @JvmField
    val bunnyParams: List<KeyValue2> = immutableCopyOf("bunnyParams", bunnyParams)

    override fun newBuilder(): MdRequestBuilder {
        val builder = MdRequestBuilder()
        builder.name = name
        builder.bunnyParams = bunnyParams
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BugsBunny) return false
        return unknownFields == other.unknownFields && name == other.name && bunnyParams == other.bunnyParams
    }

    override fun hashCode(): Int = (unknownFields.hashCode() * 37 + (name?.hashCode() ?: 0)) * 37 + bunnyParams.hashCode()

    override fun toString(): String = "BugsBunny{name=$name, bunnyParams=$bunnyParams}"

    class MdRequestBuilder : Message.Builder<BugsBunny, MdRequestBuilder>() {
        @JvmField
        var name: String? = null

        @JvmField
        var bunnyParams: List<KeyValue2> = emptyList()

        fun name(name: String?): MdRequestBuilder {
            this.name = name
            return this
        }

        fun bunnyParams(bunnyParams: List<KeyValue2>): MdRequestBuilder {
            this.bunnyParams = bunnyParams
            return this
        }

        override fun build(): BugsBunny = BugsBunny(name, bunnyParams, buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BugsBunny> = object : ProtoAdapter<BugsBunny>(
            FieldEncoding.LENGTH_DELIMITED,
            BugsBunny::class,
            "type.googleapis.com/BugsBunny.MdRequest",
            Syntax.PROTO_2,
            null
        ) {
            override fun encodedSize(value: BugsBunny): Int = value.unknownFields.size +
                ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) +
                KeyValue2.ADAPTER.asRepeated().encodedSizeWithTag(2, value.bunnyParams)

            override fun encode(writer: ProtoWriter, value: BugsBunny) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                KeyValue2.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.bunnyParams)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): BugsBunny {
                var name: String? = null
                val bunnyParams = mutableListOf<KeyValue2>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> bunnyParams.add(KeyValue2.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BugsBunny(name, bunnyParams, unknownFields)
            }

            override fun redact(value: BugsBunny): BugsBunny =
                BugsBunny(value.name, value.bunnyParams.map(KeyValue2.ADAPTER::redact), ByteString.EMPTY)
        }
    }
}
