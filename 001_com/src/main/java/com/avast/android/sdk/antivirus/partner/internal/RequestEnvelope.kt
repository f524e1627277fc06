/*
 * Models one proto2 request envelope using the Wire runtime. It has seven optional fields plus the
 * raw bytes of any tags it does not recognize. Instances are immutable: RequestEnvelopeBuilder
 * gathers values and build() creates an envelope, while newBuilder() copies an existing one back
 * for editing. The companion ADAPTER does all wire conversion. encodedSize and encode write tags
 * 1, 2 and 4 to 8, decode reads them back, and redact makes a loggable copy. equals, hashCode,
 * toString and the adapter each walk the same field list, so a new field must be added to all of
 * them.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Every field is nullable, so an absent proto2 field stays distinct from a zero value, and null
 * fields are left out of the encoding. unknownFields keeps the bytes of unrecognized tags, so a
 * decode followed by an encode does not lose them.
 */
class RequestEnvelope(
    metadata: SbMetadata? = null,
    identity: Identity2? = null,
    type: Int? = null,
    plugin: Int? = null,
    timestamp: Long? = null,
    payload: ByteString? = null,
    appType: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RequestEnvelope, RequestEnvelope.RequestEnvelopeBuilder>(
    ADAPTER,
    unknownFields,
) {
    val metadata: SbMetadata? = metadata

    val identity: Identity2? = identity

    val type: Int? = type

    val plugin: Int? = plugin

    val timestamp: Long? = timestamp

    val payload: ByteString? = payload

    val appType: Int? = appType

    /**
     * Copies every field, including appType and the unknown bytes, so build() on an unchanged
     * builder gives an envelope equal to this one.
     */
    public override fun newBuilder() =
        RequestEnvelopeBuilder().also {
            it.metadata = metadata
            it.identity = identity
            it.type = type
            it.plugin = plugin
            it.timestamp = timestamp
            it.payload = payload
            it.appType = appType
            it.addUnknownFields(unknownFields)
        }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestEnvelope) return false
        // Unknown bytes take part in equality: two envelopes with identical known fields but
        // different unrecognized tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (metadata != other.metadata) return false
        if (identity != other.identity) return false
        if (type != other.type) return false
        if (plugin != other.plugin) return false
        if (timestamp != other.timestamp) return false
        if (payload != other.payload) return false
        if (appType != other.appType) return false
        return true
    }

    public override fun hashCode(): Int {
        // Cached in the message; 0 means not computed yet
        var result = hashCode
        // If the combined value happens to be exactly 0, it is never cached and is recomputed on
        // each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds in as result * 37 + fieldHash, with null contributing 0, so the
            // order of these lines determines the value.
            result = result * 37 + (metadata?.hashCode() ?: 0)
            result = result * 37 + (identity?.hashCode() ?: 0)
            result = result * 37 + (type?.hashCode() ?: 0)
            result = result * 37 + (plugin?.hashCode() ?: 0)
            result = result * 37 + (timestamp?.hashCode() ?: 0)
            result = result * 37 + (payload?.hashCode() ?: 0)
            result = result * 37 + (appType?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Only non-null fields are listed, and unknown fields are never shown; an envelope whose
        // fields are all null prints as SbRequest{}.
        if (metadata != null) result += """metadata=$metadata"""
        if (identity != null) result += """identity=$identity"""
        if (type != null) result += """type=$type"""
        if (plugin != null) result += """plugin=$plugin"""
        if (timestamp != null) result += """timestamp=$timestamp"""
        if (payload != null) result += """payload=$payload"""
        if (appType != null) result += """app_type=$appType"""
        return result.joinToString(prefix = "SbRequest{", separator = ", ", postfix = "}")
    }

    /**
     * All fields start null and each fluent setter returns the builder for chaining; appType is
     * assigned through its property.
     */
    class RequestEnvelopeBuilder : Message.Builder<RequestEnvelope, RequestEnvelopeBuilder>() {
        var metadata: SbMetadata? = null

        var identity: Identity2? = null

        var type: Int? = null

        public var plugin: Int? = null

        var timestamp: Long? = null

        var payload: ByteString? = null

        var appType: Int? = null

        fun metadata(metadata: SbMetadata?): RequestEnvelopeBuilder {
            this.metadata = metadata
            return this
        }

        fun identity(identity: Identity2?): RequestEnvelopeBuilder {
            this.identity = identity
            return this
        }

        /** Sets the payload's type (proto field type). */
        fun payloadType(type: Int?): RequestEnvelopeBuilder {
            this.type = type
            return this
        }

        /** Sets the sender's version (proto field plugin). */
        fun version(plugin: Int?): RequestEnvelopeBuilder {
            this.plugin = plugin
            return this
        }

        fun timestamp(timestamp: Long?): RequestEnvelopeBuilder {
            this.timestamp = timestamp
            return this
        }

        fun payload(payload: ByteString?): RequestEnvelopeBuilder {
            this.payload = payload
            return this
        }

        /**
         * buildUnknownFields() collects whatever addUnknownFields received, such as the bytes
         * copied in by newBuilder().
         */
        public override fun build(): RequestEnvelope = RequestEnvelope(
            metadata,
            identity,
            type,
            plugin,
            timestamp,
            payload,
            appType,
            buildUnknownFields(),
        )
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RequestEnvelope> =
            object : ProtoAdapter<RequestEnvelope>(
                FieldEncoding.LENGTH_DELIMITED,
                RequestEnvelope::class,
                "type.googleapis.com/com.avast.sb.proto.SbRequest",
                Syntax.PROTO_2,
                null,
            ) {
                public override fun encodedSize(`value`: RequestEnvelope): Int {
                    // The total must match what encode writes, because it is used as the length
                    // prefix when this envelope is embedded in another message. A null field adds
                    // 0; otherwise it costs tag plus value. For example, timestamp 1000 takes 1
                    // tag byte plus 2 varint bytes = 3, and a negative INT32 such as type -1 takes
                    // 1 + 10 = 11.
                    var size = value.unknownFields.size
                    size += SbMetadata.ADAPTER.encodedSizeWithTag(1, value.metadata)
                    size += Identity2.ADAPTER.encodedSizeWithTag(2, value.identity)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.type)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.plugin)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.timestamp)
                    size += ProtoAdapter.BYTES.encodedSizeWithTag(7, value.payload)
                    size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.appType)
                    return size
                }

                public override fun encode(writer: ProtoWriter, `value`: RequestEnvelope): Unit {
                    // Known fields are written in ascending tag order and null ones are skipped.
                    // Unknown bytes go last, so a decoded envelope re-encodes with its
                    // unrecognized tags moved to the end.
                    SbMetadata.ADAPTER.encodeWithTag(writer, 1, value.metadata)
                    Identity2.ADAPTER.encodeWithTag(writer, 2, value.identity)
                    ProtoAdapter.INT32.encodeWithTag(writer, 4, value.type)
                    ProtoAdapter.INT32.encodeWithTag(writer, 5, value.plugin)
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.timestamp)
                    ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.payload)
                    ProtoAdapter.INT32.encodeWithTag(writer, 8, value.appType)
                    writer.writeBytes(value.unknownFields)
                }

                public override fun decode(reader: ProtoReader): RequestEnvelope {
                    var metadata: SbMetadata? = null
                    var identity: Identity2? = null
                    var type: Int? = null
                    var plugin: Int? = null
                    var timestamp: Long? = null
                    var payload: ByteString? = null
                    var appType: Int? = null
                    // forEachTag visits each field and returns the bytes collected by
                    // readUnknownField, which become unknownFields. Tag 3 has no branch, so it
                    // lands there, as does any tag above 8. If a tag repeats, the later value
                    // replaces the earlier one.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> metadata = SbMetadata.ADAPTER.decode(reader)
                            2 -> identity = Identity2.ADAPTER.decode(reader)
                            4 -> type = ProtoAdapter.INT32.decode(reader)
                            5 -> plugin = ProtoAdapter.INT32.decode(reader)
                            6 -> timestamp = ProtoAdapter.INT64.decode(reader)
                            7 -> payload = ProtoAdapter.BYTES.decode(reader)
                            8 -> appType = ProtoAdapter.INT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return RequestEnvelope(metadata, identity, type, plugin, timestamp, payload, appType, unknownFields)
                }

                // Recurses into metadata and identity through their own adapters, keeps the
                // scalars and payload bytes unchanged, and drops every unknown field.
                public override fun redact(`value`: RequestEnvelope): RequestEnvelope = RequestEnvelope(
                    value.metadata?.let(SbMetadata.ADAPTER::redact),
                    value.identity?.let(Identity2.ADAPTER::redact),
                    value.type,
                    value.plugin,
                    value.timestamp,
                    value.payload,
                    value.appType,
                    ByteString.EMPTY,
                )
            }
    }
}
