/*
 * Holds a proto2 CookieRequest message, an optional Client plus a repeated list of Cookie_Data
 * entries, and converts it to and from the wire format through its companion ADAPTER. The adapter
 * hands each nested value to Client.ADAPTER or Cookie_Data.ADAPTER, which decide the byte layout
 * of those parts. Decoding collects list elements one tag at a time into a mutable list, which the
 * constructor then stores as a read-only list. Building, copying and redaction all go through that
 * same constructor.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.jvm.JvmField
import okio.ByteString

class CookieRequest(
  client: Client? = null,
  cookie_data: List<Cookie_Data> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CookieRequest, CookieRequest.Builder>(ADAPTER, unknownFields) {
  @JvmField
  @WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.Client#ADAPTER",
  )
  val client: Client? = client

  @JvmField
  @WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.Cookie_Data#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  /**
   * Stored through immutableCopyOf, with the field name passed along, so the message exposes a
   * read-only list even when decode hands in its mutable one.
   */
  val cookie_data: List<Cookie_Data> = immutableCopyOf("cookie_data", cookie_data)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.client = client
    // The builder gets the same list reference; assigning a new list in the builder does not
    // affect this message.
    builder.cookie_data = cookie_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CookieRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (client != other.client) return false
    if (cookie_data != other.cookie_data) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null client adds 0, and the list hash depends on element order, so the same cookies in
      // another order hash and compare differently.
      result = result * 37 + client.hashCode()
      result = result * 37 + cookie_data.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (client != null) result += """client=$client"""
    // An empty list is left out, so a request with only a client prints as
    // CookieRequest{client=...}.
    if (cookie_data.isNotEmpty()) result += """cookie_data=$cookie_data"""
    return result.joinToString(prefix = "CookieRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    client: Client? = this.client,
    cookie_data: List<Cookie_Data> = this.cookie_data,
    unknownFields: ByteString = this.unknownFields,
  ): CookieRequest = CookieRequest(client, cookie_data, unknownFields)

  class Builder : Message.Builder<CookieRequest, Builder>() {
    @JvmField
    var client: Client? = null

    @JvmField
    var cookie_data: List<Cookie_Data> = emptyList()

    fun client(client: Client?): Builder {
      this.client = client
      return this
    }

    fun cookie_data(cookie_data: List<Cookie_Data>): Builder {
      // Rejects null elements when the list is set, which matters for Java callers because
      // Kotlin's type already forbids them.
      checkElementsNotNull(cookie_data)
      this.cookie_data = cookie_data
      return this
    }

    override fun build(): CookieRequest = CookieRequest(
      client = client,
      cookie_data = cookie_data,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CookieRequest> = object : ProtoAdapter<CookieRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CookieRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.CookieRequest", 
      PROTO_2, 
      null
    ) {
      override fun encodedSize(value: CookieRequest): Int {
        var size = value.unknownFields.size
        size += Client.ADAPTER.encodedSizeWithTag(1, value.client)
        // Each element is written as its own tag-2 record, so n cookies add n tags, length
        // prefixes and bodies, and an empty list adds 0.
        size += Cookie_Data.ADAPTER.asRepeated().encodedSizeWithTag(2, value.cookie_data)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CookieRequest) {
        Client.ADAPTER.encodeWithTag(writer, 1, value.client)
        Cookie_Data.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.cookie_data)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CookieRequest {
        var client: Client? = null
        val cookie_data = mutableListOf<Cookie_Data>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> client = Client.ADAPTER.decode(reader)
            // Each tag-2 record appends one element, so cookies collect in arrival order, while a
            // repeated tag 1 keeps only the last client.
            2 -> cookie_data.add(Cookie_Data.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return CookieRequest(
          client = client,
          cookie_data = cookie_data,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested client and every cookie through their own adapters and drops the
      // unknown bytes; a null client stays null.
      override fun redact(value: CookieRequest): CookieRequest = value.copy(
        client = value.client?.let(Client.ADAPTER::redact),
        cookie_data = value.cookie_data.redactElements(Cookie_Data.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
