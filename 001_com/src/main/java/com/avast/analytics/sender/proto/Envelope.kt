/*
 * Holds an ordered list of Record messages as a proto2 message and converts it to and from
 * protobuf bytes. The constructor fixes the list. Builder and copy make changed instances. ADAPTER
 * does the byte work: encode writes each record under tag 1 and then the kept unknown bytes, and
 * decode gathers tag 1 entries and keeps every other tag as unknown fields.
 */
package com.avast.analytics.sender.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * Message carrying a repeated list of [Record] entries.
 */
class Envelope(
    record: List<Record> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Envelope, Envelope.Builder>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.avast.analytics.sender.proto.Record#ADAPTER",
        label = WireField.Label.REPEATED
    )
    @JvmField
    val record: List<Record> = immutableCopyOf("record", record)

    override fun newBuilder(): Builder {
        val builder = Builder()
        /**
         * Assigned directly, so this path skips the checkElementsNotNull call made by
         * Builder.record.
         */
        builder.record = record
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        record: List<Record> = this.record,
        unknownFields: ByteString = this.unknownFields,
    ): Envelope = Envelope(record, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Envelope) return false
        return unknownFields == other.unknownFields &&
                record == other.record
    }

    override fun hashCode(): Int {
        // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
        // result that happens to be 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + record.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty fields are left out, so an Envelope with no records prints as "Envelope{}".
        if (record.isNotEmpty()) result += """record=$record"""
        return result.joinToString(prefix = "Envelope{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<Envelope, Builder>() {
        @JvmField
        var record: List<Record> = listOf()

        fun record(record: List<Record>): Builder {
            checkElementsNotNull(record)
            this.record = record
            return this
        }

        override fun build(): Envelope = Envelope(record, buildUnknownFields())
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Envelope> = object :
                ProtoAdapter<Envelope>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Envelope::class,
                    "type.googleapis.com/com.avast.analytics.sender.proto.Envelope",
                    Syntax.PROTO_2,
                    null
                ) {
            override fun encodedSize(value: Envelope): Int {
                // Must count exactly the bytes encode writes, that is the unknown bytes plus each
                // record's tag, length prefix and body.
                var size = value.unknownFields.size + Record.ADAPTER.asRepeated().encodedSizeWithTag(1, value.record)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Envelope) {
                Record.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.record)
                // Unknown fields go after the known ones so tags this class does not model survive
                // a decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Envelope {
                val record = mutableListOf<Record>()
                // The token from beginMessage must be passed to endMessageAndGetUnknownFields to
                // close this message and collect the bytes skipped by readUnknownField.
                val tag = reader.beginMessage()
                while (true) {
                    val fieldTag = reader.nextTag()
                    when  {
                        // nextTag returns -1 at the end of this message; any other tag, e.g. 2, is
                        // kept as unknown instead of failing.
                        fieldTag == -1 -> break
                        fieldTag != 1 -> reader.readUnknownField(fieldTag)
                        else -> record.add(Record.ADAPTER.decode(reader))
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(tag)
                return Envelope(
                    record = record,
                    unknownFields = unknownFields
                )
            }

            // Keeps the list but swaps each record for Record.ADAPTER's redacted form, and drops
            // unknown fields.
            override fun redact(`value`: Envelope): Envelope = value.copy(
                record = value.record.redactElements(Record.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Serial version UID.
         */
        private const val serialVersionUID: Long = 0L
    }
}
