/*
 * Models an event as a proto2 message with several fields. It has a packed list of integer type
 * values, an optional zigzag-encoded time and time_zone, and an optional byte blob with an integer
 * blob_type. It also holds a list of CustomParam entries and keeps unknown fields. Instances are
 * immutable, and Builder or copy produce changed versions. ADAPTER sizes, writes and reads the
 * wire form. encodedSize, encode and decode must name the same fields with the same tags and
 * adapters. Adding a field also means updating newBuilder, copy, equals, hashCode and toString.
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
 * Each optional field uses null for absent, and absent fields are written as nothing; time uses
 * SINT64 zigzag coding, so -1 is sent as 1 and 1 as 2, keeping small negative values short.
 */
class Event(
    type: List<Int> = listOf(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#SINT64"
    )
    @JvmField
    val time: Long? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val time_zone: Int? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    @JvmField
    val blob: ByteString? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    @JvmField
    val blob_type: Int? = null,
    params: List<CustomParam> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Event, Event.Builder>(ADAPTER, unknownFields) {
    /**
     * Packed: encode puts all values in one length-delimited tag 1 entry, while decode appends
     * every value read under tag 1.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.PACKED
    )
    @JvmField
    val type: List<Int> = immutableCopyOf("type", type)

    /**
     * Each CustomParam is written as its own tag 3 entry holding a nested message.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.avast.analytics.sender.proto.CustomParam#ADAPTER",
        label = WireField.Label.REPEATED
    )
    @JvmField
    val params: List<CustomParam> = immutableCopyOf("params", params)

    override fun newBuilder(): Builder {
        val builder = Builder()
        // Lists are assigned directly here, bypassing the null-element checks in the Builder
        // setters.
        builder.type = type
        builder.time = time
        builder.time_zone = time_zone
        builder.blob = blob
        builder.blob_type = blob_type
        builder.params = params
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        type: List<Int> = this.type,
        time: Long? = this.time,
        time_zone: Int? = this.time_zone,
        blob: ByteString? = this.blob,
        blob_type: Int? = this.blob_type,
        params: List<CustomParam> = this.params,
        unknownFields: ByteString = this.unknownFields,
    ): Event = Event(type, time, time_zone, blob, blob_type, params, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Event) return false
        return unknownFields == other.unknownFields &&
                type == other.type &&
                time == other.time &&
                time_zone == other.time_zone &&
                blob == other.blob &&
                blob_type == other.blob_type &&
                params == other.params
    }

    override fun hashCode(): Int {
        // Null optional fields add 0, so a null time and a time of 0L hash alike; equals still
        // tells them apart.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + (time?.hashCode() ?: 0)
            result = result * 37 + (time_zone?.hashCode() ?: 0)
            result = result * 37 + (blob?.hashCode() ?: 0)
            result = result * 37 + (blob_type?.hashCode() ?: 0)
            result = result * 37 + params.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (type.isNotEmpty()) result += """type=$type"""
        // Null scalars and empty lists are omitted, so an Event with only time = 5 prints as
        // "Event{time=5}".
        if (time != null) result += """time=$time"""
        if (time_zone != null) result += """time_zone=$time_zone"""
        if (blob != null) result += """blob=$blob"""
        if (blob_type != null) result += """blob_type=$blob_type"""
        if (params.isNotEmpty()) result += """params=$params"""
        return result.joinToString(prefix = "Event{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<Event, Builder>() {
        @JvmField
        var type: List<Int> = listOf()

        @JvmField
        var time: Long? = null

        @JvmField
        var time_zone: Int? = null

        @JvmField
        var blob: ByteString? = null

        @JvmField
        var blob_type: Int? = null

        @JvmField
        var params: List<CustomParam> = listOf()

        fun type(type: List<Int>): Builder {
            checkElementsNotNull(type)
            this.type = type
            return this
        }

        /**
         * Passing null clears the field, so it is not written on encode.
         */
        fun time(time: Long?): Builder {
            this.time = time
            return this
        }

        fun time_zone(time_zone: Int?): Builder {
            this.time_zone = time_zone
            return this
        }

        fun blob(blob: ByteString?): Builder {
            this.blob = blob
            return this
        }

        fun blob_type(blob_type: Int?): Builder {
            this.blob_type = blob_type
            return this
        }

        fun params(params: List<CustomParam>): Builder {
            checkElementsNotNull(params)
            this.params = params
            return this
        }

        /**
         * Lists set through the type and params setters were checked for null elements, and
         * unknown fields collected on the builder are attached here.
         */
        override fun build(): Event = Event(
            type,
            time,
            time_zone,
            blob,
            blob_type,
            params,
            buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Event> = object :
                ProtoAdapter<Event>(
                    FieldEncoding.LENGTH_DELIMITED,
                    Event::class,
                    "type.googleapis.com/com.avast.analytics.sender.proto.Event",
                    Syntax.PROTO_2,
                    null
                ) {
            override fun encodedSize(value: Event): Int {
                // Worked size: type = [1, 2] costs one tag byte, one length byte and two value
                // bytes, 4 in all; a null value in the lines below adds nothing.
                var size = value.unknownFields.size + ProtoAdapter.INT32.asPacked().encodedSizeWithTag(1, value.type)
                size += ProtoAdapter.SINT64.encodedSizeWithTag(2, value.time)
                // SINT32 zigzag: a time_zone of -60 encodes as 119, so one value byte plus one tag
                // byte.
                size += ProtoAdapter.SINT32.encodedSizeWithTag(5, value.time_zone)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(11, value.blob)
                // Plain INT32: a negative blob_type is sign-extended and takes ten value bytes,
                // unlike the zigzag fields above.
                size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.blob_type)
                size += CustomParam.ADAPTER.asRepeated().encodedSizeWithTag(3, value.params)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Event) {
                // Fields are written in the order 1, 2, 5, 11, 12, then 3; decode dispatches on
                // the tag, so field order in the input does not matter.
                ProtoAdapter.INT32.asPacked().encodeWithTag(writer, 1, value.type)
                ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.time)
                ProtoAdapter.SINT32.encodeWithTag(writer, 5, value.time_zone)
                ProtoAdapter.BYTES.encodeWithTag(writer, 11, value.blob)
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.blob_type)
                CustomParam.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.params)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Event {
                val type = mutableListOf<Int>()
                // Scalars stay null when their tag never appears; if a tag repeats, the later
                // value overwrites the earlier.
                var time: Long? = null
                var time_zone: Int? = null
                var blob: ByteString? = null
                var blob_type: Int? = null
                val params = mutableListOf<CustomParam>()
                val tag = reader.beginMessage()
                while (true) {
                    val fieldTag = reader.nextTag()
                    when  {
                        fieldTag == -1 -> break
                        // The nested checks amount to a dispatch by tag: 1 type, 2 time, 3 params,
                        // 5 time_zone, 11 blob, 12 blob_type, and anything else is kept as
                        // unknown.
                        fieldTag != 1 -> when  {
                            fieldTag != 2 -> when  {
                                fieldTag != 3 -> when  {
                                    fieldTag != 5 -> when  {
                                        fieldTag != 11 -> when  {
                                            fieldTag != 12 -> reader.readUnknownField(fieldTag)
                                            else -> blob_type = ProtoAdapter.INT32.decode(reader)
                                        }
                                        else -> blob = ProtoAdapter.BYTES.decode(reader)
                                    }
                                    else -> time_zone = ProtoAdapter.SINT32.decode(reader)
                                }
                                else -> params.add(CustomParam.ADAPTER.decode(reader))
                            }
                            else -> time = ProtoAdapter.SINT64.decode(reader)
                        }
                        else -> type.add(ProtoAdapter.INT32.decode(reader))
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(tag)
                return Event(
                    type = type,
                    time = time,
                    time_zone = time_zone,
                    blob = blob,
                    blob_type = blob_type,
                    params = params,
                    unknownFields = unknownFields
                )
            }

            // Only params elements are redacted and unknown fields dropped; type, time, time_zone,
            // blob and blob_type stay unchanged.
            override fun redact(`value`: Event): Event = value.copy(
                params = value.params.redactElements(CustomParam.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Serial version UID.
         */
        private const val serialVersionUID: Long = 0L
    }
}
