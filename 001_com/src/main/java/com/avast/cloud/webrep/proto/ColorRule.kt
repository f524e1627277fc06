/*
 * Holds one proto2 ColorRule message made of five optional string fields and converts it to and
 * from the protobuf wire format through the ADAPTER in its companion. Instances are immutable:
 * changes go through copy or newBuilder, and the Builder carries the same fields plus any unknown
 * fields back into a new ColorRule through build. The adapter's decode reads tags 1 to 5 into
 * locals and keeps every other tag as raw bytes. Encode writes those bytes back after the known
 * fields, so unrecognised data survives a decode and encode round trip.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

class ColorRule(
  domain: String? = null,
  url: String? = null,
  selector: String? = null,
  css: String? = null,
  urlExtractor: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ColorRule, ColorRule.Builder>(ADAPTER, unknownFields) {
  /**
   * Wire tag 1; null means the field is absent, and the adapter then neither sizes nor writes it.
   */
  @JvmField
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val domain: String? = domain

  @JvmField
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val url: String? = url

  @JvmField
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val selector: String? = selector

  @JvmField
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val css: String? = css

  @JvmField
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  val urlExtractor: String? = urlExtractor

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so edits made to the builder
   * leave this message untouched.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.domain = domain
    builder.url = url
    builder.selector = selector
    builder.css = css
    builder.urlExtractor = urlExtractor
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown fields take part in equality, so two rules with the same five strings but different
   * unrecognised tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ColorRule) return false
    if (unknownFields != other.unknownFields) return false
    if (domain != other.domain) return false
    if (url != other.url) return false
    if (selector != other.selector) return false
    if (css != other.css) return false
    if (urlExtractor != other.urlExtractor) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, where 0 means not yet computed. Each step
   * multiplies by 37 and adds the next field's hash, and a null field adds 0, so with
   * unknown-field hash u and only css set to c the result is u*37^5 + c*37, wrapping on overflow.
   * A rule whose hash really is 0 recomputes it on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + domain.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + selector.hashCode()
      result = result * 37 + css.hashCode()
      result = result * 37 + urlExtractor.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields, each passed through sanitize, so a rule with just url set prints
   * as ColorRule{url=...}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (domain != null) result += """domain=${sanitize(domain)}"""
    if (url != null) result += """url=${sanitize(url)}"""
    if (selector != null) result += """selector=${sanitize(selector)}"""
    if (css != null) result += """css=${sanitize(css)}"""
    if (urlExtractor != null) result += """urlExtractor=${sanitize(urlExtractor)}"""
    return result.joinToString(prefix = "ColorRule{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(css = x) changes only css and keeps the
   * unknown fields.
   */
  fun copy(
    domain: String? = this.domain,
    url: String? = this.url,
    selector: String? = this.selector,
    css: String? = this.css,
    urlExtractor: String? = this.urlExtractor,
    unknownFields: ByteString = this.unknownFields,
  ): ColorRule = ColorRule(domain, url, selector, css, urlExtractor, unknownFields)

  /**
   * Mutable staging area whose fluent setters return this, so calls can be chained before build.
   */
  class Builder : Message.Builder<ColorRule, Builder>() {
    @JvmField
    var domain: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var selector: String? = null

    @JvmField
    var css: String? = null

    @JvmField
    var urlExtractor: String? = null

    fun domain(domain: String?): Builder {
      this.domain = domain
      return this
    }

    fun url(url: String?): Builder {
      this.url = url
      return this
    }

    fun selector(selector: String?): Builder {
      this.selector = selector
      return this
    }

    fun css(css: String?): Builder {
      this.css = css
      return this
    }

    fun urlExtractor(urlExtractor: String?): Builder {
      this.urlExtractor = urlExtractor
      return this
    }

    // Puts the unknown fields gathered by addUnknownFields into the new message.
    override fun build(): ColorRule = ColorRule(
      domain = domain,
      url = url,
      selector = selector,
      css = css,
      urlExtractor = urlExtractor,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * One adapter is shared by all ColorRule instances and is handed to the Message constructor;
     * it is length-delimited because a nested ColorRule is written as one length-prefixed block.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ColorRule> = object : ProtoAdapter<ColorRule>(
      FieldEncoding.LENGTH_DELIMITED, 
      ColorRule::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.ColorRule", 
      PROTO_2, 
      null
    ) {
      // Must match exactly what encode writes: the unknown bytes plus, for each present field, its
      // tag, length prefix and UTF-8 bytes, with absent fields adding 0.
      override fun encodedSize(value: ColorRule): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.selector)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.css)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.urlExtractor)
        return size
      }

      // Writes the known fields in tag order, then the retained unknown bytes verbatim.
      override fun encode(writer: ProtoWriter, value: ColorRule) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.selector)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.css)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.urlExtractor)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ColorRule {
        var domain: String? = null
        var url: String? = null
        var selector: String? = null
        var css: String? = null
        var urlExtractor: String? = null
        // forEachTag loops until the message ends and returns the bytes that readUnknownField
        // captured; a repeated tag overwrites the earlier value, so the last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> domain = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            3 -> selector = ProtoAdapter.STRING.decode(reader)
            4 -> css = ProtoAdapter.STRING.decode(reader)
            5 -> urlExtractor = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ColorRule(
          domain = domain,
          url = url,
          selector = selector,
          css = css,
          urlExtractor = urlExtractor,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and every string field is kept as it is.
      override fun redact(value: ColorRule): ColorRule = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
