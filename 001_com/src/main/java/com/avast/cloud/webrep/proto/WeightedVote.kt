/*
 * Defines a proto2 message that pairs a nested Vote with an integer weight, a float weight and a
 * 64-bit value, using the same Wire pattern of an immutable class, a chainable Builder and a
 * companion ADAPTER. Decoding hands tag 1 to Vote.ADAPTER, so the nested bytes are parsed by that
 * adapter, and it collects unrecognised tags into unknownFields. newBuilder, copy and encode all
 * carry those bytes forward. Null fields count as absent and are skipped when sizing and writing,
 * so encodedSize and encode must name the same fields, tags and adapters.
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
 * userWeight uses plain INT32, so a negative value costs ten bytes after its tag. timeWeight is a
 * fixed four-byte float, five bytes with its tag.
 */
class WeightedVote(
    @field:WireField(
        tag = 1,
        adapter = "com.avast.cloud.webrep.proto.Vote#ADAPTER"
    )
    @JvmField
    val vote: Vote? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    @JvmField
    val userWeight: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    @JvmField
    val timeWeight: Float? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @JvmField
    val age: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<WeightedVote, WeightedVote.Builder>(ADAPTER, unknownFields) {
    /**
     * Hands the same nested vote reference to the builder, along with the retained unknown bytes.
     */
    override fun newBuilder(): Builder {
        val builder = Builder()
        builder.vote = vote
        builder.userWeight = userWeight
        builder.timeWeight = timeWeight
        builder.age = age
        builder.addUnknownFields(unknownFields)
        return builder
    }

    fun copy(
        vote: Vote? = this.vote,
        userWeight: Int? = this.userWeight,
        timeWeight: Float? = this.timeWeight,
        age: Long? = this.age,
        unknownFields: ByteString = this.unknownFields
    ): WeightedVote = WeightedVote(
        vote,
        userWeight,
        timeWeight,
        age,
        unknownFields
    )

    /**
     * Compares unknownFields first, then each field; vote is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WeightedVote) return false
        if (unknownFields != other.unknownFields) return false
        if (vote != other.vote) return false
        if (userWeight != other.userWeight) return false
        if (timeWeight != other.timeWeight) return false
        if (age != other.age) return false
        return true
    }

    /**
     * Uses the same caching as other messages, where 0 means not yet computed; vote contributes
     * its own hashCode, and a null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (vote?.hashCode() ?: 0)
            result = result * 37 + (userWeight?.hashCode() ?: 0)
            result = result * 37 + (timeWeight?.hashCode() ?: 0)
            result = result * 37 + (age?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Omits null fields, so an empty message prints as WeightedVote{}; vote is printed through its
     * own toString.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (vote != null) result += """vote=$vote"""
        if (userWeight != null) result += """userWeight=$userWeight"""
        if (timeWeight != null) result += """timeWeight=$timeWeight"""
        if (age != null) result += """age=$age"""
        return result.joinToString(prefix = "WeightedVote{", separator = ", ", postfix = "}")
    }

    /**
     * No field is required, so build() never fails for a missing value; setters return this for
     * chaining.
     */
    class Builder : Message.Builder<WeightedVote, Builder>() {
        @JvmField
        var vote: Vote? = null

        @JvmField
        var userWeight: Int? = null

        @JvmField
        var timeWeight: Float? = null

        @JvmField
        var age: Long? = null

        fun vote(vote: Vote?): Builder {
            this.vote = vote
            return this
        }

        fun userWeight(userWeight: Int?): Builder {
            this.userWeight = userWeight
            return this
        }

        fun timeWeight(timeWeight: Float?): Builder {
            this.timeWeight = timeWeight
            return this
        }

        fun age(age: Long?): Builder {
            this.age = age
            return this
        }

        /**
         * buildUnknownFields passes on bytes added through newBuilder or addUnknownFields.
         */
        public override fun build(): WeightedVote {
            return WeightedVote(
                vote,
                userWeight,
                timeWeight,
                age,
                buildUnknownFields()
            )
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<WeightedVote> = object : ProtoAdapter<WeightedVote>(
            FieldEncoding.LENGTH_DELIMITED, 
            WeightedVote::class, 
            "type.googleapis.com/com.avast.cloud.webrep.proto.WeightedVote", 
            Syntax.PROTO_2, 
            null
        ) {
            // The nested vote is sized by Vote.ADAPTER, including its tag and length prefix. As an
            // example, a message holding only timeWeight measures 5 bytes.
            override fun encodedSize(value: WeightedVote): Int {
                var size = value.unknownFields.size
                size += Vote.ADAPTER.encodedSizeWithTag(1, value.vote)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.userWeight)
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.timeWeight)
                size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.age)
                return size
            }

            // Writes fields in tag order, then appends the retained unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, value: WeightedVote) {
                Vote.ADAPTER.encodeWithTag(writer, 1, value.vote)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.userWeight)
                ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.timeWeight)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.age)
                writer.writeBytes(value.unknownFields)
            }

            // Tag 1 is parsed by Vote.ADAPTER with no catch around it, so any exception it throws
            // leaves this decode. A repeated tag keeps only its last value.
            override fun decode(reader: ProtoReader): WeightedVote {
                var vote: Vote? = null
                var userWeight: Int? = null
                var timeWeight: Float? = null
                var age: Long? = null
                val _token = reader.beginMessage()
                while (true) {
                    when (val _tag = reader.nextTag()) {
                        -1 -> break
                        1 -> vote = Vote.ADAPTER.decode(reader)
                        2 -> userWeight = ProtoAdapter.INT32.decode(reader)
                        3 -> timeWeight = ProtoAdapter.FLOAT.decode(reader)
                        4 -> age = ProtoAdapter.INT64.decode(reader)
                        else -> reader.readUnknownField(_tag)
                    }
                }
                return WeightedVote(
                    vote = vote,
                    userWeight = userWeight,
                    timeWeight = timeWeight,
                    age = age,
                    unknownFields = reader.endMessageAndGetUnknownFields(_token)
                )
            }

            // Redacts the nested vote through its own adapter and clears the unknown bytes here;
            // userWeight, timeWeight and age are kept unchanged.
            override fun redact(value: WeightedVote): WeightedVote = value.copy(
                vote = value.vote?.let(Vote.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
