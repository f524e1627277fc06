/*
 * Holds an immutable proto2 message with two optional strings, an optional nested UrlInfo message
 * and an optional boolean, each null when absent. Instances come from the nested Builder, from
 * copy, or from the companion ADAPTER's decode, which reads tags 1 to 4 and keeps every other tag
 * as raw bytes in unknownFields. encode writes the known fields in tag order and then appends
 * those raw bytes, so unrecognised data survives a decode and re-encode. equals and hashCode
 * include unknownFields, so two messages with the same known fields but different extra bytes are
 * unequal.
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

class Typo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val url_to: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val brand_domain: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.avast.cloud.webrep.proto.UrlInfo#ADAPTER"
    )
    val urlInfo: UrlInfo? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    val is_typo: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Typo, Typo.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.url_to = url_to
    builder.brand_domain = brand_domain
    builder.urlInfo = urlInfo
    builder.is_typo = is_typo
    // Carries the unrecognised bytes over so that build() on an untouched builder returns a
    // message equal to this one.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    url_to: String? = this.url_to,
    brand_domain: String? = this.brand_domain,
    urlInfo: UrlInfo? = this.urlInfo,
    is_typo: Boolean? = this.is_typo,
    unknownFields: ByteString = this.unknownFields
  ): Typo = Typo(url_to, brand_domain, urlInfo, is_typo, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Typo) return false
    // Unknown bytes count toward equality, so a message decoded from data with an extra tag
    // differs from one built with only the four fields.
    if (unknownFields != other.unknownFields) return false
    if (url_to != other.url_to) return false
    if (brand_domain != other.brand_domain) return false
    if (urlInfo != other.urlInfo) return false
    if (is_typo != other.is_typo) return false
    return true
  }

  public override fun hashCode(): Int {
    // hashCode here is the cached slot inherited from Message; 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the field's hash, with null adding
      // 0; fields therefore affect the result in declaration order.
      result = result * 37 + (url_to?.hashCode() ?: 0)
      result = result * 37 + (brand_domain?.hashCode() ?: 0)
      result = result * 37 + (urlInfo?.hashCode() ?: 0)
      result = result * 37 + (is_typo?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (url_to != null) {
      // Only non-null fields are listed, so a message with just is_typo = true prints as
      // Typo{is_typo=true}; strings go through sanitize, while urlInfo prints via its own
      // toString.
      result += """url_to=${sanitize(url_to)}"""
    }
    if (brand_domain != null) {
      result += """brand_domain=${sanitize(brand_domain)}"""
    }
    if (urlInfo != null) {
      result += """urlInfo=$urlInfo"""
    }
    if (is_typo != null) {
      result += """is_typo=$is_typo"""
    }
    return result.joinToString(prefix = "Typo{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable staging object whose public fields can also be set directly; build() reads whatever
   * values they hold at that moment, and a builder can be reused.
   */
  class Builder : Message.Builder<Typo, Builder>() {
    @JvmField
    var url_to: String? = null

    @JvmField
    var brand_domain: String? = null

    @JvmField
    var urlInfo: UrlInfo? = null

    @JvmField
    var is_typo: Boolean? = null

    /**
     * Sets the value for [url_to].
     */
    fun url_to(url_to: String?): Builder = apply {
      this.url_to = url_to
    }

    /**
     * Sets the value for [brand_domain].
     */
    fun brand_domain(brand_domain: String?): Builder = apply {
      this.brand_domain = brand_domain
    }

    /**
     * Sets the value for [urlInfo].
     */
    fun urlInfo(urlInfo: UrlInfo?): Builder = apply {
      this.urlInfo = urlInfo
    }

    /**
     * Sets the value for [is_typo].
     */
    fun is_typo(is_typo: Boolean?): Builder = apply {
      this.is_typo = is_typo
    }

    override fun build(): Typo = Typo(
        url_to = url_to,
        brand_domain = brand_domain,
        urlInfo = urlInfo,
        is_typo = is_typo,
        unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Typo> = object : ProtoAdapter<Typo>(
      FieldEncoding.LENGTH_DELIMITED, 
      Typo::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Typo", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must agree byte for byte with encode: null fields add 0, and the raw unknown bytes add
      // their length.
      override fun encodedSize(value: Typo): Int = 
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.url_to) +
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.brand_domain) +
        UrlInfo.ADAPTER.encodedSizeWithTag(3, value.urlInfo) +
        ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_typo) +
        value.unknownFields.size

      override fun encode(writer: ProtoWriter, value: Typo) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url_to)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.brand_domain)
        UrlInfo.ADAPTER.encodeWithTag(writer, 3, value.urlInfo)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_typo)
        // Unknown bytes go last, after the four known fields, whatever position they had in the
        // input.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Typo {
        var url_to: String? = null
        var brand_domain: String? = null
        var urlInfo: UrlInfo? = null
        var is_typo: Boolean? = null
        // forEachTag walks each tag up to the end of this message and returns the bytes gathered
        // by readUnknownField; if a known tag appears twice, the later value overwrites the
        // earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url_to = ProtoAdapter.STRING.decode(reader)
            2 -> brand_domain = ProtoAdapter.STRING.decode(reader)
            3 -> urlInfo = UrlInfo.ADAPTER.decode(reader)
            4 -> is_typo = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Typo(
          url_to = url_to,
          brand_domain = brand_domain,
          urlInfo = urlInfo,
          is_typo = is_typo,
          unknownFields = unknownFields
        )
      }

      // Drops all unknown bytes and redacts the nested urlInfo through its own adapter, leaving
      // the two strings and the boolean unchanged.
      override fun redact(value: Typo): Typo = value.copy(
        urlInfo = value.urlInfo?.let(UrlInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
