/*
 * Defines a protobuf (proto2) message with five optional fields (an origin, two 64-bit times and
 * two byte-string addresses) and its Wire adapter. Instances are immutable; changes go through
 * `newBuilder()` and `build()`, or through `copy()`. The companion `ADAPTER` does the wire work:
 * `encodedSize` and `encode` must cover the same fields in the same order so the computed size
 * matches the bytes written. `decode` keeps any tags it does not recognise as raw unknown fields,
 * and `encode` writes them back after the known ones, so a decode-then-encode round trip does not
 * lose data.
 */
package com.avast.analytics.sender.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

import okio.ByteString

import kotlin.jvm.JvmField

/**
 * Every field is nullable and defaults to null, and null means the field is absent on the wire;
 * `unknownFields` carries bytes for tags this class does not define.
 */
class Connection(
    @field:WireField(
        tag = 1,
        adapter = "com.avast.analytics.sender.proto.Origin#ADAPTER"
    )
    @JvmField
    val origin: Origin? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @JvmField
    val send_time: Long? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @JvmField
    val reception_time: Long? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    @JvmField
    val ip: ByteString? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    @JvmField
    val ip6: ByteString? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Connection, Connection.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies every field plus the unknown-field bytes, so building without changes gives an equal
     * message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.origin = origin
        builder.send_time = send_time
        builder.reception_time = reception_time
        builder.ip = ip
        builder.ip6 = ip6
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        origin: Origin? = this.origin,
        send_time: Long? = this.send_time,
        reception_time: Long? = this.reception_time,
        ip: ByteString? = this.ip,
        ip6: ByteString? = this.ip6,
        unknownFields: ByteString = this.unknownFields
    ): Connection =
        Connection(origin, send_time, reception_time, ip, ip6, unknownFields)

    /**
     * Unknown fields take part in equality, so two messages with identical known fields but
     * different unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Connection) return false
        if (unknownFields != other.unknownFields) return false
        if (origin != other.origin) return false
        if (send_time != other.send_time) return false
        if (reception_time != other.reception_time) return false
        if (ip != other.ip) return false
        if (ip6 != other.ip6) return false
        return true
    }

    /**
     * Caches the hash in the inherited `hashCode` field, with 0 meaning not yet computed; a true
     * hash of 0 is recomputed on each call. For example, with an unknown-field hash of 1 and only
     * `send_time = 5`: 1→37→1374→50838→1881006→69597222.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (origin?.hashCode() ?: 0)
            result = result * 37 + (send_time?.hashCode() ?: 0)
            result = result * 37 + (reception_time?.hashCode() ?: 0)
            result = result * 37 + (ip?.hashCode() ?: 0)
            result = result * 37 + (ip6?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Lists only non-null fields, so an all-null message prints `Connection{}`.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (origin != null) result += """origin=$origin"""
        if (send_time != null) result += """send_time=$send_time"""
        if (reception_time != null) result += """reception_time=$reception_time"""
        if (ip != null) result += """ip=$ip"""
        if (ip6 != null) result += """ip6=$ip6"""
        return result.joinToString(prefix = "Connection{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<Connection, Builder>() {
        @JvmField
        var origin: Origin? = null

        @JvmField
        var send_time: Long? = null

        @JvmField
        var reception_time: Long? = null

        @JvmField
        var ip: ByteString? = null

        @JvmField
        var ip6: ByteString? = null

        fun origin(origin: Origin?) = apply {
            this.origin = origin
        }

        fun send_time(send_time: Long?) = apply {
            this.send_time = send_time
        }

        fun reception_time(reception_time: Long?) = apply {
            this.reception_time = reception_time
        }

        fun ip(ip: ByteString?) = apply {
            this.ip = ip
        }

        fun ip6(ip6: ByteString?) = apply {
            this.ip6 = ip6
        }

        override fun build() = Connection(
            origin,
            send_time,
            reception_time,
            ip,
            ip6,
            buildUnknownFields()
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Connection> = object : ProtoAdapter<Connection>(
            FieldEncoding.LENGTH_DELIMITED,
            Connection::class,
            "type.googleapis.com/com.avast.analytics.sender.proto.Connection",
            Syntax.PROTO_2,
            null
        ) {
            // `encodedSizeWithTag` adds nothing for a null value, so absent fields cost zero
            // bytes.
            override fun encodedSize(`value`: Connection): Int {
                var size = value.unknownFields.size
                size += Origin.ADAPTER.encodedSizeWithTag(1, value.origin)
                size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.send_time)
                size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.reception_time)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.ip)
                size += ProtoAdapter.BYTES.encodedSizeWithTag(5, value.ip6)
                return size
            }

            // Known fields go in tag order, and unknown bytes go last, exactly as `decode`
            // collected them.
            override fun encode(writer: ProtoWriter, `value`: Connection) {
                Origin.ADAPTER.encodeWithTag(writer, 1, value.origin)
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.send_time)
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.reception_time)
                ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.ip)
                ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.ip6)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Connection {
                var origin: Origin? = null
                var send_time: Long? = null
                var reception_time: Long? = null
                var ip: ByteString? = null
                var ip6: ByteString? = null
                // The token pairs with `endMessageAndGetUnknownFields`, which ends this message
                // and returns the unknown tags read inside it.
                val token = reader.beginMessage()
                while (true) {
                    // `nextTag` returns -1 at the end of this message. A repeated tag simply
                    // overwrites the earlier value, so the last occurrence wins.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // An origin number with no matching constant throws. The raw number is
                        // then kept as an unknown varint under tag 1, so re-encoding still writes
                        // it.
                        1 -> try {
                            origin = Origin.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(
                                tag, FieldEncoding.VARINT,
                                e.value.toLong()
                            )
                        }

                        2 -> send_time = ProtoAdapter.INT64.decode(reader)
                        3 -> reception_time = ProtoAdapter.INT64.decode(reader)
                        4 -> ip = ProtoAdapter.BYTES.decode(reader)
                        5 -> ip6 = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Connection(
                    origin = origin,
                    send_time = send_time,
                    reception_time = reception_time,
                    ip = ip,
                    ip6 = ip6,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // No field is marked for redaction, so only the unknown fields are dropped.
            override fun redact(`value`: Connection): Connection = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
