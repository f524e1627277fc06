/*
 * Carries an optional domain, url and content string and an optional frequency number as an
 * immutable proto2 message, made directly, through copy, or field by field with the Builder, and
 * read and written by the companion ADAPTER. The adapter writes fields in tag order 1 to 4, then
 * the unknown bytes kept from decoding, and encodedSize adds up the same parts so the length given
 * for a nested HintRule matches what encode writes. Every field is nullable, and a null one is
 * skipped on the wire and in toString.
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

import kotlin.jvm.JvmField

import okio.ByteString

class HintRule(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val domain: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val url: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val content: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val frequency: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HintRule, HintRule.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are carried into the builder as well, so a rule that is decoded, rebuilt and
   * encoded again keeps the bytes it didn't understand.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.domain = domain
    builder.url = url
    builder.content = content
    builder.frequency = frequency
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    domain: String? = this.domain,
    url: String? = this.url,
    content: String? = this.content,
    frequency: Int? = this.frequency,
    unknownFields: ByteString = this.unknownFields,
  ): HintRule = HintRule(domain, url, content, frequency, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HintRule) return false
    // Unknown bytes are compared first; rules with equal visible fields but different unknown
    // bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (domain != other.domain) return false
    if (url != other.url) return false
    if (content != other.content) return false
    if (frequency != other.frequency) return false
    return true
  }

  public override fun hashCode(): Int {
    // Mixes the fields in the same order as equals with multiplier 37 and caches the result in the
    // inherited hashCode field; 0 marks "not computed", so a real hash of 0 is recomputed each
    // call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (domain?.hashCode() ?: 0)
      result = result * 37 + (url?.hashCode() ?: 0)
      result = result * 37 + (content?.hashCode() ?: 0)
      result = result * 37 + (frequency?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (domain != null) result += """domain=${sanitize(domain)}"""
    if (url != null) result += """url=${sanitize(url)}"""
    if (content != null) result += """content=${sanitize(content)}"""
    // frequency is a number, so unlike the strings it needs no sanitize step.
    if (frequency != null) result += """frequency=$frequency"""
    return result.joinToString(prefix = "HintRule{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<HintRule, Builder>() {
    @JvmField
    public var domain: String? = null

    @JvmField
    public var url: String? = null

    @JvmField
    public var content: String? = null

    @JvmField
    public var frequency: Int? = null

    /**
     * Each setter stores its argument, null included, and returns this builder so calls can be
     * chained before build().
     */
    public fun domain(domain: String?): Builder {
      this.domain = domain
      return this
    }

    public fun url(url: String?): Builder {
      this.url = url
      return this
    }

    public fun content(content: String?): Builder {
      this.content = content
      return this
    }

    public fun frequency(frequency: Int?): Builder {
      this.frequency = frequency
      return this
    }

    public override fun build(): HintRule = HintRule(
      domain = domain,
      url = url,
      content = content,
      frequency = frequency,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HintRule> = object : ProtoAdapter<HintRule>(
      FieldEncoding.LENGTH_DELIMITED, 
      HintRule::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.HintRule", 
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: HintRule): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.content)
        // SINT32 uses zigzag encoding, so small negative values stay short: frequency -3 becomes 5
        // and costs one tag byte (4 shl 3 = 32) plus one value byte, where plain int32 would spend
        // ten bytes on any negative number.
        size += ProtoAdapter.SINT32.encodedSizeWithTag(4, value.frequency)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: HintRule) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content)
        ProtoAdapter.SINT32.encodeWithTag(writer, 4, value.frequency)
        // Unknown bytes go after all known fields, so on re-encoding they end up last whatever
        // their position was in the input.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): HintRule {
        var domain: String? = null
        var url: String? = null
        var content: String? = null
        var frequency: Int? = null
        // Each known tag overwrites its local variable, so a repeated tag keeps its last value;
        // any other tag is passed to readUnknownField and its bytes are gathered into the returned
        // ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> domain = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> content = ProtoAdapter.STRING.decode(reader)
            // Reverses the zigzag mapping, so a wire value of 5 comes back as -3.
            4 -> frequency = ProtoAdapter.SINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HintRule(
          domain = domain,
          url = url,
          content = content,
          frequency = frequency,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; domain, url, content and frequency pass through
      // unchanged, so a redacted rule still shows all four.
      public override fun redact(`value`: HintRule): HintRule = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
