/*
 * Holds a protobuf message with two optional fields: rating, a zigzag-encoded sint32 under tag 1,
 * and flags, an int64 under tag 2. The companion ADAPTER sizes, encodes and decodes it, and it
 * keeps tags it does not know as unknownFields so they are written back unchanged. Instances are
 * immutable. Edits go through newBuilder or copy, while the Builder's setters return the builder
 * for chaining until build creates the message.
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

class Vote(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  @JvmField
  val rating: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  val flags: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Vote, Vote.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rating = rating
    builder.flags = flags
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    rating: Int? = this.rating,
    flags: Long? = this.flags,
    unknownFields: ByteString = this.unknownFields
  ): Vote = Vote(rating, flags, unknownFields)

  /**
   * Two votes are equal only when the unknown fields and both values match; a null field equals
   * only a null field.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Vote) return false
    if (unknownFields != other.unknownFields) return false
    if (rating != other.rating) return false
    if (flags != other.flags) return false
    return true
  }

  /**
   * Example with unknownFields hashing to h, rating 5 and flags null: ((h * 37) + 5) * 37 + 0,
   * since an Int hashes to its own value; overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (rating?.hashCode() ?: 0)
      result = result * 37 + (flags?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are skipped, so a vote with only flags 3 prints as Vote{flags=3}.
    if (rating != null) result += """rating=$rating"""
    if (flags != null) result += """flags=$flags"""
    return result.joinToString(prefix = "Vote{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<Vote, Builder>() {
    @JvmField
    var rating: Int? = null

    @JvmField
    var flags: Long? = null

    fun rating(rating: Int?): Builder {
      this.rating = rating
      return this
    }

    fun flags(flags: Long?): Builder {
      this.flags = flags
      return this
    }

    override fun build(): Vote = Vote(rating, flags, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Vote> = object : ProtoAdapter<Vote>(
      FieldEncoding.LENGTH_DELIMITED,
      Vote::class,
      "type.googleapis.com/com.avast.cloud.webrep.proto.Vote",
      Syntax.PROTO_2,
      null
    ) {
      override fun encodedSize(value: Vote): Int {
        var size = value.unknownFields.size
        // Zigzag keeps small negative ratings short: -1 maps to 1, so rating -1 costs one key byte
        // plus one value byte, whereas a negative flags value as plain int64 takes ten value
        // bytes.
        size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.rating)
        size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.flags)
        return size
      }

      // Fields go out in tag order with the unknown fields last, and the byte count must agree
      // with encodedSize.
      override fun encode(writer: ProtoWriter, value: Vote) {
        ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.rating)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.flags)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Vote {
        var rating: Int? = null
        var flags: Long? = null
        // A field missing from the input stays null; a repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rating = ProtoAdapter.SINT32.decode(reader)
            2 -> flags = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Vote(
          rating = rating,
          flags = flags,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared, and rating and flags stay as they are.
      override fun redact(value: Vote): Vote = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
