/*
 * Holds one message with an optional proto_version, a repeated list of Event values, optional
 * Identity, Product and Connection sub-messages, and the bytes of any tags it does not recognize.
 * Instances are immutable, and changes go through newBuilder or copy, both of which carry every
 * field and the unknown bytes into a new Record. The companion ADAPTER converts a Record to the
 * proto2 wire form and back, and it hands each sub-message to that type's own ADAPTER. A new field
 * has to be added to the constructor, newBuilder, equals, hashCode, toString, copy, Builder and
 * all four adapter methods, or round trips will drop it.
 */
package com.avast.analytics.sender.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.jvm.JvmField
import okio.ByteString

class Record(
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
    )
    @JvmField
    val proto_version: Int? = null,
    event: List<Event> = emptyList(),
    @field:WireField(
        tag = 1,
        adapter = "com.avast.analytics.sender.proto.Identity#ADAPTER",
    )
    @JvmField
    val identity: Identity? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.avast.analytics.sender.proto.Product#ADAPTER",
    )
    @JvmField
    val product: Product? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.avast.analytics.sender.proto.Connection#ADAPTER",
    )
    @JvmField
    val connection: Connection? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Record, Record.Builder>(ADAPTER, unknownFields) {
    /**
     * event comes in as a plain constructor parameter and is turned into this public field with
     * immutableCopyOf, which is why the field is declared in the body and not in the parameter
     * list.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.avast.analytics.sender.proto.Event#ADAPTER",
        label = WireField.Label.REPEATED,
    )
    @JvmField
    val event: List<Event> = immutableCopyOf("event", event)

    /**
     * The current unknown bytes go into the builder as well, so a Record rebuilt from it keeps
     * tags it never decoded.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.proto_version = proto_version
        builder.event = event
        builder.identity = identity
        builder.product = product
        builder.connection = connection
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Unknown fields count toward equality, so two records with the same known values but
     * different unrecognized bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Record) return false
        if (unknownFields != other.unknownFields) return false
        if (proto_version != other.proto_version) return false
        if (event != other.event) return false
        if (identity != other.identity) return false
        if (product != other.product) return false
        if (connection != other.connection) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed. Each
     * step multiplies by 37 and adds the next field's hash, with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (proto_version?.hashCode() ?: 0)
            result = result * 37 + event.hashCode()
            result = result * 37 + (identity?.hashCode() ?: 0)
            result = result * 37 + (product?.hashCode() ?: 0)
            result = result * 37 + (connection?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only non-null fields and a non-empty event list are printed, so a record with nothing set
     * prints as Record{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (proto_version != null) result += """proto_version=$proto_version"""
        if (event.isNotEmpty()) result += """event=$event"""
        if (identity != null) result += """identity=$identity"""
        if (product != null) result += """product=$product"""
        if (connection != null) result += """connection=$connection"""
        return result.joinToString(prefix = "Record{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument that is left out keeps its current value, and the result passes through the
     * constructor again, including immutableCopyOf for event.
     */
    fun copy(
        proto_version: Int? = this.proto_version,
        event: List<Event> = this.event,
        identity: Identity? = this.identity,
        product: Product? = this.product,
        connection: Connection? = this.connection,
        unknownFields: ByteString = this.unknownFields,
    ): Record = Record(proto_version, event, identity, product, connection, unknownFields)

    class Builder : Message.Builder<Record, Builder>() {
        @JvmField
        var proto_version: Int? = null

        @JvmField
        var event: List<Event> = emptyList()

        @JvmField
        var identity: Identity? = null

        @JvmField
        var product: Product? = null

        @JvmField
        var connection: Connection? = null

        fun proto_version(proto_version: Int?): Builder {
            this.proto_version = proto_version
            return this
        }

        // Rejects a list that holds null elements before storing it. Assigning the public event
        // field directly skips this check.
        fun event(event: List<Event>): Builder {
            checkElementsNotNull(event)
            this.event = event
            return this
        }

        fun identity(identity: Identity?): Builder {
            this.identity = identity
            return this
        }

        fun product(product: Product?): Builder {
            this.product = product
            return this
        }

        fun connection(connection: Connection?): Builder {
            this.connection = connection
            return this
        }

        // buildUnknownFields supplies the bytes collected through addUnknownFields, so unknown
        // data survives a newBuilder and build round trip.
        override fun build(): Record {
            return Record(
                proto_version = proto_version,
                event = event,
                identity = identity,
                product = product,
                connection = connection,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Record> = object : ProtoAdapter<Record>(
            FieldEncoding.LENGTH_DELIMITED, 
            Record::class, 
            "type.googleapis.com/com.avast.analytics.sender.proto.Record", 
            Syntax.PROTO_2, 
            null
        ) {
            // Must add up exactly what encode writes: the unknown bytes plus each field with its
            // tag, where a null field or an empty list adds nothing. For example, a record with
            // only proto_version = 5 measures 2: one key byte for tag 8 and one byte for the
            // varint 5.
            override fun encodedSize(value: Record): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.proto_version)
                size += Event.ADAPTER.asRepeated().encodedSizeWithTag(2, value.event)
                size += Identity.ADAPTER.encodedSizeWithTag(1, value.identity)
                size += Product.ADAPTER.encodedSizeWithTag(4, value.product)
                size += Connection.ADAPTER.encodedSizeWithTag(10, value.connection)
                return size
            }

            // Fields are written in declaration order (8, 2, 1, 4, 10) and not in tag order, and
            // the unknown bytes are appended last. decode does not depend on this order.
            override fun encode(writer: ProtoWriter, value: Record) {
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.proto_version)
                Event.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.event)
                Identity.ADAPTER.encodeWithTag(writer, 1, value.identity)
                Product.ADAPTER.encodeWithTag(writer, 4, value.product)
                Connection.ADAPTER.encodeWithTag(writer, 10, value.connection)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Record {
                var proto_version: Int? = null
                var identity: Identity? = null
                var product: Product? = null
                var connection: Connection? = null
                val event = mutableListOf<Event>()
                // forEachTag runs the block once per tag and returns the bytes that
                // readUnknownField kept for unmatched tags.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        8 -> proto_version = ProtoAdapter.INT32.decode(reader)
                        1 -> identity = Identity.ADAPTER.decode(reader)
                        4 -> product = Product.ADAPTER.decode(reader)
                        10 -> connection = Connection.ADAPTER.decode(reader)
                        // Each occurrence of tag 2 appends one Event in wire order. A singular tag
                        // that appears twice, such as 8, is overwritten, so the last value wins.
                        2 -> event.add(Event.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Record(
                    proto_version = proto_version,
                    event = event,
                    identity = identity,
                    product = product,
                    connection = connection,
                    unknownFields = unknownFields
                )
            }

            // Each nested message is redacted through its own adapter, proto_version is kept as it
            // is, and all unknown bytes are dropped.
            override fun redact(value: Record): Record = value.copy(
                event = value.event.redactElements(Event.ADAPTER),
                identity = value.identity?.let(Identity.ADAPTER::redact),
                product = value.product?.let(Product.ADAPTER::redact),
                connection = value.connection?.let(Connection.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
