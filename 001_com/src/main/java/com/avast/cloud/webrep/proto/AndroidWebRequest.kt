/*
 * Defines a proto2 request message holding an optional raw uri as bytes and an optional locale
 * string, plus unknown fields, and serialises it through the companion ADAPTER. Values are
 * read-only, so edits go through copy or newBuilder, and the Builder's setters return the builder
 * so calls can be chained before build. Encoding writes tag 1, then tag 2, then the preserved
 * unknown bytes, and decoding rebuilds the same three parts.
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

class AndroidWebRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BYTES")
    @JvmField
    val uri: ByteString? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    @JvmField
    val locale: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AndroidWebRequest, AndroidWebRequest.Builder>(ADAPTER, unknownFields) {

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.uri = uri
    builder.locale = locale
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidWebRequest) return false
    // Unknown fields take part in equality, so two messages with the same uri and locale but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uri != other.uri) return false
    if (locale != other.locale) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines unknownFields, uri and locale with multiplier 37 and stores the result in the base
    // class cache, where 0 means not yet computed.
    var hashCode = super.hashCode
    if (hashCode == 0) {
      hashCode = unknownFields.hashCode()
      hashCode = hashCode * 37 + (uri?.hashCode() ?: 0)
      hashCode = hashCode * 37 + (locale?.hashCode() ?: 0)
      super.hashCode = hashCode
    }
    return hashCode
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (uri != null) result += """uri=$uri"""
    // The locale passes through sanitize before printing, while uri is shown through ByteString's
    // own toString.
    if (locale != null) result += """locale=${sanitize(locale)}"""
    return result.joinToString(prefix = "AndroidWebRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    uri: ByteString? = this.uri,
    locale: String? = this.locale,
    unknownFields: ByteString = this.unknownFields
  ): AndroidWebRequest = AndroidWebRequest(
    uri = uri,
    locale = locale,
    unknownFields = unknownFields
  )

  class Builder : Message.Builder<AndroidWebRequest, Builder>() {
    @JvmField
    var uri: ByteString? = null

    @JvmField
    var locale: String? = null

    // buildUnknownFields supplies whatever unknown bytes were added to the builder, such as those
    // copied in by newBuilder.
    override fun build() = AndroidWebRequest(
      uri = uri,
      locale = locale,
      unknownFields = buildUnknownFields()
    )

    fun uri(uri: ByteString?): Builder {
      this.uri = uri
      return this
    }

    fun locale(locale: String?): Builder {
      this.locale = locale
      return this
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidWebRequest> = object : ProtoAdapter<AndroidWebRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      AndroidWebRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.AndroidWebRequest", 
      Syntax.PROTO_2,
      null
    ) {
      // Each present field costs a key, a length prefix and its payload, so a locale of "en" adds
      // 1 + 1 + 2 = 4 bytes. A null uri or locale adds nothing, which matches encode.
      override fun encodedSize(value: AndroidWebRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.uri)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.locale)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AndroidWebRequest) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.uri)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.locale)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AndroidWebRequest {
        var uri: ByteString? = null
        var locale: String? = null
        // forEachTag reads tags until the message ends and returns the bytes of every tag routed
        // to readUnknownField. A repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uri = ProtoAdapter.BYTES.decode(reader)
            2 -> locale = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AndroidWebRequest(
          uri = uri,
          locale = locale,
          unknownFields = unknownFields
        )
      }

      // Redaction strips only the unknown fields, and uri and locale stay in the result.
      override fun redact(value: AndroidWebRequest): AndroidWebRequest =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
