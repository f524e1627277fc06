/*
 * Holds an optional Identity and an optional uri string as an immutable proto2 message, with a
 * Builder for step-by-step construction and a companion ADAPTER that turns it to and from the wire
 * format. Encoding writes field 1 (identity), then field 2 (uri), then any unknown bytes kept from
 * decoding, so fields this class doesn't know survive a decode-and-encode round trip. A null field
 * is left out of the encoded bytes and out of toString.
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

class GetVoteRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.Identity#ADAPTER",
  )
  @JvmField
  public val identity: Identity? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val uri: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetVoteRequest, GetVoteRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies unknownFields into the builder too, so calling build() on an unchanged builder yields
   * an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.identity = identity
    builder.uri = uri
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    identity: Identity? = this.identity,
    uri: String? = this.uri,
    unknownFields: ByteString = this.unknownFields,
  ): GetVoteRequest = GetVoteRequest(identity, uri, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetVoteRequest) return false
    // Unknown fields take part in equality, so two requests with the same identity and uri but
    // different unread bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (identity != other.identity) return false
    if (uri != other.uri) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really works out to 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (identity?.hashCode() ?: 0)
      result = result * 37 + (uri?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (identity != null) result += """identity=$identity"""
    // sanitize escapes characters in the uri that could be mistaken for this output's separators
    // and braces; identity is printed through its own toString.
    if (uri != null) result += """uri=${sanitize(uri)}"""
    return result.joinToString(prefix = "GetVoteRequest{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<GetVoteRequest, Builder>() {
    @JvmField
    public var identity: Identity? = null

    @JvmField
    public var uri: String? = null

    public fun identity(identity: Identity?): Builder {
      this.identity = identity
      return this
    }

    public fun uri(uri: String?): Builder {
      this.uri = uri
      return this
    }

    public override fun build(): GetVoteRequest = GetVoteRequest(
      identity = identity,
      uri = uri,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetVoteRequest> = object : ProtoAdapter<GetVoteRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetVoteRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.GetVoteRequest", 
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: GetVoteRequest): Int {
        var size = value.unknownFields.size
        size += Identity.ADAPTER.encodedSizeWithTag(1, value.identity)
        // A null field adds 0; for uri "abc" this adds 5 bytes: one tag byte (2 shl 3 or 2 = 18),
        // one length byte and three characters.
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uri)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetVoteRequest) {
        Identity.ADAPTER.encodeWithTag(writer, 1, value.identity)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uri)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): GetVoteRequest {
        var identity: Identity? = null
        var uri: String? = null
        // forEachTag runs the block once per field read and returns the bytes of every field
        // handed to readUnknownField; if a tag repeats, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> identity = Identity.ADAPTER.decode(reader)
            2 -> uri = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetVoteRequest(
          identity = identity,
          uri = uri,
          unknownFields = unknownFields
        )
      }

      // Keeps uri unchanged, redacts identity through its own adapter and drops all unknown bytes.
      public override fun redact(`value`: GetVoteRequest): GetVoteRequest = value.copy(
        identity = value.identity?.let(Identity.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
