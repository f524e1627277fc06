/*
 * Defines a six-field proto2 message for Wire as three cooperating parts: an immutable value
 * class, a mutable Builder, and a companion ProtoAdapter that converts the message to bytes and
 * back. Decoding reads tags into locals and then constructs the message. Encoding writes the known
 * fields in tag order, followed by any unknown-field bytes kept from decoding. The same six fields
 * plus unknown fields are threaded through the constructor, copy, newBuilder, build, equals,
 * hashCode, toString and every adapter method, so adding or renaming a field means updating all of
 * them together.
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
 * Every field is nullable and defaults to null, so an absent tag on the wire and a field never set
 * both read back as null. The unknownFields bytes hold tags this schema does not declare, so they
 * survive a decode-encode round trip.
 */
class AndroidWebResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val phishing: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val phishingDomain: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val ttl: Int? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val typosquatting: Int? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val typosquattingForwardUrl: String? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val typosquattingBrandDomain: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AndroidWebResponse, AndroidWebResponse.Builder>(ADAPTER, unknownFields) {
    /**
     * Carries unknownFields across as well, so a message rebuilt through the Builder keeps the
     * undeclared tags it was decoded with.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.phishing = this.phishing
        builder.phishingDomain = this.phishingDomain
        builder.ttl = this.ttl
        builder.typosquatting = this.typosquatting
        builder.typosquattingForwardUrl = this.typosquattingForwardUrl
        builder.typosquattingBrandDomain = this.typosquattingBrandDomain
        builder.addUnknownFields(this.unknownFields)
        return builder
    }

    /**
     * Any argument not passed keeps the current value, so copy(ttl = 5) changes only ttl and
     * reuses the other five fields and the same unknownFields bytes.
     */
    fun copy(
        phishing: Int? = this.phishing,
        phishingDomain: Int? = this.phishingDomain,
        ttl: Int? = this.ttl,
        typosquatting: Int? = this.typosquatting,
        typosquattingForwardUrl: String? = this.typosquattingForwardUrl,
        typosquattingBrandDomain: String? = this.typosquattingBrandDomain,
        unknownFields: ByteString = this.unknownFields
    ): AndroidWebResponse = AndroidWebResponse(
        phishing,
        phishingDomain,
        ttl,
        typosquatting,
        typosquattingForwardUrl,
        typosquattingBrandDomain,
        unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AndroidWebResponse) return false
        // The comparison includes unknownFields, so two messages whose six fields match but which
        // were decoded from bytes carrying different extra tags are not equal.
        return unknownFields == other.unknownFields && phishing == other.phishing && phishingDomain == other.phishingDomain && ttl == other.ttl && typosquatting == other.typosquatting && typosquattingForwardUrl == other.typosquattingForwardUrl && typosquattingBrandDomain == other.typosquattingBrandDomain
    }

    override fun hashCode(): Int {
        // The result is cached in the base class's hashCode field, with 0 meaning not yet
        // computed; a message whose hash really comes out as 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counted as 0. For example, if the running value is r and phishing is 5, this
            // step gives r*37+5, because an Int hashes to its own value.
            result = result * 37 + (phishing?.hashCode() ?: 0)
            result = result * 37 + (phishingDomain?.hashCode() ?: 0)
            result = result * 37 + (ttl?.hashCode() ?: 0)
            result = result * 37 + (typosquatting?.hashCode() ?: 0)
            result = result * 37 + (typosquattingForwardUrl?.hashCode() ?: 0)
            result = result * 37 + (typosquattingBrandDomain?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only non-null fields are listed, so a message with just ttl = 60 prints as
        // AndroidWebResponse{ttl=60}, and an empty one prints as AndroidWebResponse{}.
        val result = mutableListOf<String>()
        if (phishing != null) {
            result += """phishing=$phishing"""
        }
        if (phishingDomain != null) {
            result += """phishingDomain=$phishingDomain"""
        }
        if (ttl != null) {
            result += """ttl=$ttl"""
        }
        if (typosquatting != null) {
            result += """typosquatting=$typosquatting"""
        }
        if (typosquattingForwardUrl != null) {
            // The two string fields go through Wire's sanitize helper before being embedded; the
            // integer fields are printed as they are.
            result += """typosquattingForwardUrl=${sanitize(typosquattingForwardUrl)}"""
        }
        if (typosquattingBrandDomain != null) {
            result += """typosquattingBrandDomain=${sanitize(typosquattingBrandDomain)}"""
        }
        return result.joinToString(prefix = "AndroidWebResponse{", separator = ", ", postfix = "}")
    }

    class Builder : Message.Builder<AndroidWebResponse, Builder>() {
        @JvmField
        var phishing: Int? = null

        @JvmField
        var phishingDomain: Int? = null

        @JvmField
        var ttl: Int? = null

        @JvmField
        var typosquatting: Int? = null

        @JvmField
        var typosquattingForwardUrl: String? = null

        @JvmField
        var typosquattingBrandDomain: String? = null

        fun phishing(phishing: Int?): Builder {
            this.phishing = phishing
            return this
        }

        fun phishingDomain(phishingDomain: Int?): Builder {
            this.phishingDomain = phishingDomain
            return this
        }

        fun ttl(ttl: Int?): Builder {
            this.ttl = ttl
            return this
        }

        fun typosquatting(typosquatting: Int?): Builder {
            this.typosquatting = typosquatting
            return this
        }

        fun typosquattingForwardUrl(typosquattingForwardUrl: String?): Builder {
            this.typosquattingForwardUrl = typosquattingForwardUrl
            return this
        }

        fun typosquattingBrandDomain(typosquattingBrandDomain: String?): Builder {
            this.typosquattingBrandDomain = typosquattingBrandDomain
            return this
        }

        /**
         * Each call creates a new message from the current field values and the unknown fields
         * added to this builder, so later setter calls do not affect instances already built.
         */
        override fun build(): AndroidWebResponse {
            return AndroidWebResponse(
                phishing = phishing,
                phishingDomain = phishingDomain,
                ttl = ttl,
                typosquatting = typosquatting,
                typosquattingForwardUrl = typosquattingForwardUrl,
                typosquattingBrandDomain = typosquattingBrandDomain,
                unknownFields = buildUnknownFields()
            )
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<AndroidWebResponse> = object : ProtoAdapter<AndroidWebResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            AndroidWebResponse::class, 
            "type.googleapis.com/com.avast.cloud.webrep.proto.AndroidWebResponse", 
            Syntax.PROTO_2, 
            null
        ) {
            // This must count exactly the bytes that encode writes for the same value, including
            // the unknown-field bytes. SINT32 uses zigzag varints, so tag 1 with a value of -1
            // costs two bytes: one key byte, plus one byte for the zigzag value 1.
            override fun encodedSize(value: AndroidWebResponse): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.phishing)
                size += ProtoAdapter.SINT32.encodedSizeWithTag(2, value.phishingDomain)
                size += ProtoAdapter.SINT32.encodedSizeWithTag(3, value.ttl)
                size += ProtoAdapter.SINT32.encodedSizeWithTag(4, value.typosquatting)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.typosquattingForwardUrl)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.typosquattingBrandDomain)
                return size
            }

            // Fields are written in ascending tag order and the kept unknown bytes are appended
            // last, so a decoded message re-encodes its undeclared tags after the declared ones.
            override fun encode(writer: ProtoWriter, value: AndroidWebResponse) {
                ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.phishing)
                ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.phishingDomain)
                ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.ttl)
                ProtoAdapter.SINT32.encodeWithTag(writer, 4, value.typosquatting)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.typosquattingForwardUrl)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.typosquattingBrandDomain)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): AndroidWebResponse {
                var phishing: Int? = null
                var phishingDomain: Int? = null
                var ttl: Int? = null
                var typosquatting: Int? = null
                var typosquattingForwardUrl: String? = null
                var typosquattingBrandDomain: String? = null
                // forEachTag hands each tag in the input to this lambda and returns the
                // unknown-field bytes collected along the way. If a tag repeats, the later
                // assignment overwrites the earlier one, so the last occurrence wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> phishing = ProtoAdapter.SINT32.decode(reader)
                        2 -> phishingDomain = ProtoAdapter.SINT32.decode(reader)
                        3 -> ttl = ProtoAdapter.SINT32.decode(reader)
                        4 -> typosquatting = ProtoAdapter.SINT32.decode(reader)
                        5 -> typosquattingForwardUrl = ProtoAdapter.STRING.decode(reader)
                        6 -> typosquattingBrandDomain = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AndroidWebResponse(
                    phishing = phishing,
                    phishingDomain = phishingDomain,
                    ttl = ttl,
                    typosquatting = typosquatting,
                    typosquattingForwardUrl = typosquattingForwardUrl,
                    typosquattingBrandDomain = typosquattingBrandDomain,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown-field bytes are dropped. All six declared fields, including the two
            // strings, are kept as they are in the redacted copy.
            override fun redact(value: AndroidWebResponse): AndroidWebResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
