/*
 * Defines a proto2 message with five optional numeric fields on the Wire runtime. It has an
 * immutable value class, a mutable Builder that assembles it, a two-value enum, and a companion
 * ADAPTER that reads and writes the wire format. Decoding fills locals tag by tag, then hands them
 * and any unrecognised bytes to the constructor. Encoding goes through encodedSize and encode,
 * which must agree byte for byte. newBuilder and copy carry unknownFields along, so fields this
 * code does not know survive a round trip, while a null field means absent and is neither counted
 * nor written.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Immutable message in which null means the tag was absent. rating, weight and ttl use zigzag
 * SINT32, so -1 encodes as one value byte after the tag, where INT32 would need ten.
 */
class Webrep(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val rating: Int? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val weight: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val ttl: Int? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @JvmField
    val flags: Long? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.avast.cloud.webrep.proto.Webrep${'$'}RatingLevel#ADAPTER"
    )
    @JvmField
    val rating_level: RatingLevel? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Webrep, Webrep.Builder>(ADAPTER, unknownFields) {
    /**
     * Copies every field and the retained unknown bytes into a fresh Builder, so calling build()
     * on an untouched builder yields an equal message.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.rating = rating
        builder.weight = weight
        builder.ttl = ttl
        builder.flags = flags
        builder.rating_level = rating_level
        builder.addUnknownFields(unknownFields)
        return builder
    }

    /**
     * Named defaults let a caller replace some fields and keep the rest; redact below relies on
     * this to drop only unknownFields.
     */
    fun copy(
        rating: Int? = this.rating,
        weight: Int? = this.weight,
        ttl: Int? = this.ttl,
        flags: Long? = this.flags,
        rating_level: RatingLevel? = this.rating_level,
        unknownFields: ByteString = this.unknownFields
    ): Webrep = Webrep(
        rating,
        weight,
        ttl,
        flags,
        rating_level,
        unknownFields
    )

    /**
     * unknownFields takes part in the comparison, so two messages with equal known fields but
     * different retained bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Webrep) return false
        if (unknownFields != other.unknownFields) return false
        if (rating != other.rating) return false
        if (weight != other.weight) return false
        if (ttl != other.ttl) return false
        if (flags != other.flags) return false
        if (rating_level != other.rating_level) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 marks not yet computed; a message
     * whose hash works out to exactly 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (rating?.hashCode() ?: 0)
            result = result * 37 + (weight?.hashCode() ?: 0)
            result = result * 37 + (ttl?.hashCode() ?: 0)
            result = result * 37 + (flags?.hashCode() ?: 0)
            result = result * 37 + (rating_level?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Lists only non-null fields, so a message with none prints as Webrep{}; retained unknown
     * bytes are never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (rating != null) result += """rating=$rating"""
        if (weight != null) result += """weight=$weight"""
        if (ttl != null) result += """ttl=$ttl"""
        if (flags != null) result += """flags=$flags"""
        if (rating_level != null) result += """rating_level=$rating_level"""
        return result.joinToString(prefix = "Webrep{", separator = ", ", postfix = "}")
    }

    /**
     * Mutable counterpart; setters return this for chaining, and nothing is validated because
     * every field is optional.
     */
    class Builder : Message.Builder<Webrep, Builder>() {
        @JvmField
        var rating: Int? = null

        @JvmField
        var weight: Int? = null

        @JvmField
        var ttl: Int? = null

        @JvmField
        var flags: Long? = null

        @JvmField
        var rating_level: RatingLevel? = null

        fun rating(rating: Int?): Builder {
            this.rating = rating
            return this
        }

        fun weight(weight: Int?): Builder {
            this.weight = weight
            return this
        }

        fun ttl(ttl: Int?): Builder {
            this.ttl = ttl
            return this
        }

        fun flags(flags: Long?): Builder {
            this.flags = flags
            return this
        }

        fun rating_level(rating_level: RatingLevel?): Builder {
            this.rating_level = rating_level
            return this
        }

        /**
         * buildUnknownFields passes on any bytes added through newBuilder or addUnknownFields.
         */
        public override fun build(): Webrep {
            return Webrep(
                rating,
                weight,
                ttl,
                flags,
                rating_level,
                buildUnknownFields()
            )
        }
    }

    /**
     * Wire numbers 1 and 2 only; any other number has no constant.
     */
    enum class RatingLevel(override val `value`: Int) : WireEnum {
        GOOD(1),

        AVERAGE(2);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<RatingLevel> = object : EnumAdapter<RatingLevel>(
                RatingLevel::class,
                Syntax.PROTO_2,
                null
            ) {
                // A null from the static lookup makes EnumAdapter throw
                // EnumConstantNotFoundException, which decode catches for tag 5.
                override fun fromValue(value: Int): RatingLevel? = RatingLevel.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): RatingLevel? = when (value) {
                1 -> GOOD
                2 -> AVERAGE
                else -> null
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<Webrep> = object : ProtoAdapter<Webrep>(
            FieldEncoding.LENGTH_DELIMITED, 
            Webrep::class, 
            "type.googleapis.com/com.avast.cloud.webrep.proto.Webrep", 
            Syntax.PROTO_2, 
            null
        ) {
            // Sums tag-plus-value sizes of the present fields and the raw unknown bytes; a null
            // field adds 0. This must list the same tags and adapters as encode, or the computed
            // size will not match the bytes written.
            override fun encodedSize(value: Webrep): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.rating)
                size += ProtoAdapter.SINT32.encodedSizeWithTag(2, value.weight)
                size += ProtoAdapter.SINT32.encodedSizeWithTag(3, value.ttl)
                size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.flags)
                size += RatingLevel.ADAPTER.encodedSizeWithTag(5, value.rating_level)
                return size
            }

            // Writes known fields in tag order, then appends the unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, value: Webrep) {
                ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.rating)
                ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.weight)
                ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.ttl)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.flags)
                RatingLevel.ADAPTER.encodeWithTag(writer, 5, value.rating_level)
                writer.writeBytes(value.unknownFields)
            }

            // Reads until the message ends; if a tag repeats, the later value overwrites the
            // earlier one, and absent tags stay null.
            override fun decode(reader: ProtoReader): Webrep {
                var rating: Int? = null
                var weight: Int? = null
                var ttl: Int? = null
                var flags: Long? = null
                var rating_level: RatingLevel? = null
                val _token = reader.beginMessage()
                while (true) {
                    when (val _tag = reader.nextTag()) {
                        -1 -> break
                        1 -> rating = ProtoAdapter.SINT32.decode(reader)
                        2 -> weight = ProtoAdapter.SINT32.decode(reader)
                        3 -> ttl = ProtoAdapter.SINT32.decode(reader)
                        4 -> flags = ProtoAdapter.INT64.decode(reader)
                        // An unrecognised enum number, for example 3 on tag 5, leaves rating_level
                        // null but keeps 3 as an unknown varint under tag 5, so encode re-emits it
                        // after the known fields.
                        5 -> try {
                            rating_level = RatingLevel.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(_tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(_tag)
                    }
                }
                return Webrep(
                    rating = rating,
                    weight = weight,
                    ttl = ttl,
                    flags = flags,
                    rating_level = rating_level,
                    unknownFields = reader.endMessageAndGetUnknownFields(_token)
                )
            }

            // Clears only the retained unknown bytes; all five numeric fields are kept as they
            // are.
            override fun redact(value: Webrep): Webrep = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
