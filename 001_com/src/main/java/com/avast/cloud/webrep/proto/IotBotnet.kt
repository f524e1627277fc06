/*
 * Holds one optional signed 64-bit number and turns it into protobuf bytes and back through the
 * ADAPTER in the companion object. Decoding fills the field tag by tag and keeps any tag it does
 * not recognise in unknownFields. Encoding writes the field first and those kept bytes after it,
 * so a decode and re-encode round trip does not lose data from a wider schema. The message is
 * immutable; Builder and copy are the ways to get a changed instance.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Proto2 optional: a null block means tag 1 was absent, which is distinct from a present zero.
 */
class IotBotnet(
        @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#SINT64"
        )
        @JvmField
        val block: Long? = null,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<IotBotnet, IotBotnet.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.block = block
        builder.addUnknownFields(unknownFields)
        return builder
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IotBotnet) return false
        return unknownFields == other.unknownFields
                && block == other.block
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
     * message whose hash really is 0 is simply recomputed each call and gives the same answer.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (block?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Absent fields are skipped, so a message with no block prints as IotBotnet{}.
        if (block != null) result += """block=$block"""
        return result.joinToString(prefix = "IotBotnet{", separator = ", ", postfix = "}")
    }

    fun copy(block: Long? = this.block, unknownFields: ByteString = this.unknownFields): IotBotnet =
            IotBotnet(block, unknownFields)

    class Builder : Message.Builder<IotBotnet, Builder>() {
        @JvmField
        var block: Long? = null

        fun block(block: Long?): Builder {
            this.block = block
            return this
        }

        // buildUnknownFields returns whatever was passed to addUnknownFields, which is how
        // newBuilder().build() keeps unrecognised tags.
        override fun build(): IotBotnet {
            return IotBotnet(
                    block = block,
                    unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<IotBotnet> = object : ProtoAdapter<IotBotnet>(
                FieldEncoding.LENGTH_DELIMITED,
                IotBotnet::class,
                "type.googleapis.com/com.avast.cloud.webrep.proto.IotBotnet",
                Syntax.PROTO_2,
                null
        ) {
            override fun encodedSize(value: IotBotnet): Int {
                var size = value.unknownFields.size
                // SINT64 uses ZigZag encoding so small negatives stay short: -1 is written as
                // varint 1, 1 as varint 2. A null block adds no bytes. This sum must match exactly
                // what encode writes, because it is used to size the output.
                size += ProtoAdapter.SINT64.encodedSizeWithTag(1, value.block)
                return size
            }

            override fun encode(writer: ProtoWriter, value: IotBotnet) {
                ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.block)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): IotBotnet {
                var block: Long? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 occurs more than once, the last occurrence wins because each
                        // one overwrites block.
                        1 -> block = ProtoAdapter.SINT64.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return IotBotnet(
                        block = block,
                        unknownFields = unknownFields
                )
            }

            // No field is marked as redacted, so redaction only drops the unknown bytes and keeps
            // block as it is.
            override fun redact(value: IotBotnet): IotBotnet = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
