/*
 * Models a proto2 message with four optional text fields as an immutable value, and converts it to
 * and from wire bytes. Instances come from the constructor, from copy, from Builder.build or from
 * ADAPTER.decode. newBuilder turns an instance back into a mutable Builder. ADAPTER does all
 * byte-level work by tag number. Bytes under tags the class does not know are kept in
 * unknownFields, so they survive a decode-then-encode round trip.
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
 * The WireField tag numbers must match the ones ADAPTER writes and reads, because the tag alone
 * identifies a field in the encoded bytes. A null field is left out of the encoding.
 */
class Rule(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField val domain: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField val url: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField val ignore: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField val style: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Rule, Rule.Builder>(ADAPTER, unknownFields) {
  /**
   * Also copies the preserved unknown bytes, so building the result without changes gives an
   * instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.domain = domain
    builder.url = url
    builder.ignore = ignore
    builder.style = style
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Any argument left out keeps its current value. Passing null explicitly clears that field.
   */
  fun copy(
    domain: String? = this.domain,
    url: String? = this.url,
    ignore: String? = this.ignore,
    style: String? = this.style,
    unknownFields: ByteString = this.unknownFields
  ): Rule = Rule(domain, url, ignore, style, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Rule) return false
    // Unknown bytes count toward equality, so two rules with the same four fields but different
    // unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (domain != other.domain) return false
    if (url != other.url) return false
    if (ignore != other.ignore) return false
    if (style != other.style) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really comes out as 0 is therefore recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (domain?.hashCode() ?: 0)
      result = result * 37 + (url?.hashCode() ?: 0)
      result = result * 37 + (ignore?.hashCode() ?: 0)
      result = result * 37 + (style?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out and strings go through sanitize. A rule with nothing set prints as
   * Rule{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (domain != null) result += """domain=${sanitize(domain)}"""
    if (url != null) result += """url=${sanitize(url)}"""
    if (ignore != null) result += """ignore=${sanitize(ignore)}"""
    if (style != null) result += """style=${sanitize(style)}"""
    return result.joinToString(prefix = "Rule{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<Rule, Builder>() {
    @JvmField
    var domain: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var ignore: String? = null

    @JvmField
    var style: String? = null

    fun domain(domain: String?): Builder {
      this.domain = domain
      return this
    }

    fun url(url: String?): Builder {
      this.url = url
      return this
    }

    fun ignore(ignore: String?): Builder {
      this.ignore = ignore
      return this
    }

    fun style(style: String?): Builder {
      this.style = style
      return this
    }

    /**
     * Unknown fields added to the Builder, such as those copied in by newBuilder, carry over into
     * the new instance.
     */
    override fun build(): Rule = Rule(
      domain = domain,
      url = url,
      ignore = ignore,
      style = style,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Rule> = object : ProtoAdapter<Rule>(
      FieldEncoding.LENGTH_DELIMITED, 
      Rule::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Rule", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must equal the byte count encode writes, and a null field adds nothing. For example, a
      // domain of "abc" adds 5 bytes: one key byte for tag 1, one length byte and three content
      // bytes.
      override fun encodedSize(value: Rule): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ignore)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.style)
        return size
      }

      // Known fields are written in tag order, before the preserved unknown bytes. A re-encoded
      // message may therefore order its fields differently from the bytes it was decoded from.
      override fun encode(writer: ProtoWriter, value: Rule) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ignore)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.style)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Rule {
        var domain: String? = null
        var url: String? = null
        var ignore: String? = null
        var style: String? = null
        // forEachTag runs the block once per field read and returns the bytes of the tags passed
        // to readUnknownField. If a tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> domain = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> ignore = ProtoAdapter.STRING.decode(reader)
            4 -> style = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Rule(
          domain = domain,
          url = url,
          ignore = ignore,
          style = style,
          unknownFields = unknownFields
        )
      }

      // Keeps all four strings and drops only the unknown bytes.
      override fun redact(value: Rule): Rule = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
