/*
 * Defines an immutable proto2 message with one optional boolean and four optional strings, along
 * with a builder, `copy` and the Wire binary adapter. A value comes from the constructor, from
 * `Builder.build` or from `ADAPTER.decode`. `newBuilder` and `copy` carry every known field plus
 * the retained unknown-field bytes, so an edited token still holds tags this class does not
 * declare. `ADAPTER.encodedSize` and `encode` visit the same tags in the same order, so the length
 * computed up front matches the bytes written. The hash is computed lazily and cached in the
 * inherited `hashCode` field, which works because every property is a `val`.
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
 * Every field is nullable, and null means the tag is absent: Wire writes nothing for it and
 * `toString` leaves it out.
 */
class PiiToken(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  @JvmField
  val fromReferer: Boolean? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  val originalValue: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  val detectedValue: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  val attributeType: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  val hash: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PiiToken, PiiToken.Builder>(ADAPTER, unknownFields) {
  /**
   * Each field and the unknown-field bytes go into a fresh `Builder`, so calling `build()` on an
   * unchanged builder yields a token equal to this one.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.fromReferer = fromReferer
    builder.originalValue = originalValue
    builder.detectedValue = detectedValue
    builder.attributeType = attributeType
    builder.hash = hash
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    fromReferer: Boolean? = this.fromReferer,
    originalValue: String? = this.originalValue,
    detectedValue: String? = this.detectedValue,
    attributeType: String? = this.attributeType,
    hash: String? = this.hash,
    unknownFields: ByteString = this.unknownFields,
  ): PiiToken = PiiToken(fromReferer, originalValue, detectedValue, attributeType, hash,
      unknownFields)

  /**
   * Equality includes `unknownFields`, so two tokens with identical known fields but different
   * retained unknown tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PiiToken) return false
    if (unknownFields != other.unknownFields) return false
    if (fromReferer != other.fromReferer) return false
    if (originalValue != other.originalValue) return false
    if (detectedValue != other.detectedValue) return false
    if (attributeType != other.attributeType) return false
    if (hash != other.hash) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero means "not yet computed", so a token whose computed hash is itself 0 is recomputed on
    // every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Null fields add 0 through Kotlin's nullable `hashCode`, so only set fields and the unknown
      // bytes change the result.
      result = result * 37 + fromReferer.hashCode()
      result = result * 37 + originalValue.hashCode()
      result = result * 37 + detectedValue.hashCode()
      result = result * 37 + attributeType.hashCode()
      result = result * 37 + hash.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Absent fields add no entry, so a token with nothing set prints `PiiToken{}`. Each string value
   * passes through Wire's `sanitize` before it is printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (fromReferer != null) result += """fromReferer=$fromReferer"""
    if (originalValue != null) result += """originalValue=${sanitize(originalValue)}"""
    if (detectedValue != null) result += """detectedValue=${sanitize(detectedValue)}"""
    if (attributeType != null) result += """attributeType=${sanitize(attributeType)}"""
    if (hash != null) result += """hash=${sanitize(hash)}"""
    return result.joinToString(prefix = "PiiToken{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<PiiToken, Builder>() {
    @JvmField
    public var fromReferer: Boolean? = null

    @JvmField
    public var originalValue: String? = null

    @JvmField
    public var detectedValue: String? = null

    @JvmField
    public var attributeType: String? = null

    @JvmField
    public var hash: String? = null

    public fun fromReferer(fromReferer: Boolean?): Builder {
      this.fromReferer = fromReferer
      return this
    }

    public fun originalValue(originalValue: String?): Builder {
      this.originalValue = originalValue
      return this
    }

    public fun detectedValue(detectedValue: String?): Builder {
      this.detectedValue = detectedValue
      return this
    }

    public fun attributeType(attributeType: String?): Builder {
      this.attributeType = attributeType
      return this
    }

    public fun hash(hash: String?): Builder {
      this.hash = hash
      return this
    }

    /**
     * Attaches whatever unknown fields were added to the builder, including those that
     * `newBuilder` copied in.
     */
    public override fun build(): PiiToken = PiiToken(
      fromReferer = fromReferer,
      originalValue = originalValue,
      detectedValue = detectedValue,
      attributeType = attributeType,
      hash = hash,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PiiToken> = object : ProtoAdapter<PiiToken>(
      FieldEncoding.LENGTH_DELIMITED, 
      PiiToken::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.PiiToken", 
      Syntax.PROTO_2, 
      null
    ) {
      // The size is the sum of key-plus-payload bytes for each non-null field, plus the raw
      // unknown bytes. For example, `fromReferer` = true with `originalValue` = "abc" gives 2 (one
      // key byte, one varint byte) + 5 (one key byte, one length byte, three bytes) = 7.
      public override fun encodedSize(`value`: PiiToken): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.fromReferer)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.originalValue)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.detectedValue)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.attributeType)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.hash)
        return size
      }

      // Known fields are written in tag order and the unknown bytes last, so a decode-then-encode
      // round trip keeps unknown tags but moves them after the known ones.
      public override fun encode(writer: ProtoWriter, `value`: PiiToken): Unit {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.fromReferer)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.originalValue)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detectedValue)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.attributeType)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.hash)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PiiToken {
        var fromReferer: Boolean? = null
        var originalValue: String? = null
        var detectedValue: String? = null
        var attributeType: String? = null
        var hash: String? = null
        // `forEachTag` gathers every tag passed to `readUnknownField` and returns those bytes. If
        // a known tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fromReferer = ProtoAdapter.BOOL.decode(reader)
            2 -> originalValue = ProtoAdapter.STRING.decode(reader)
            3 -> detectedValue = ProtoAdapter.STRING.decode(reader)
            4 -> attributeType = ProtoAdapter.STRING.decode(reader)
            5 -> hash = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PiiToken(
          fromReferer = fromReferer,
          originalValue = originalValue,
          detectedValue = detectedValue,
          attributeType = attributeType,
          hash = hash,
          unknownFields = unknownFields
        )
      }

      // Only `unknownFields` is cleared. No field here is marked as redacted, so `originalValue`,
      // `detectedValue` and the rest come back unchanged.
      public override fun redact(`value`: PiiToken): PiiToken = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
