/*
 * Defines an immutable proto2 message holding an optional identity, URI, vote and ttl, plus any
 * wire bytes whose tags it does not recognize. Changes go through newBuilder or copy, and
 * Builder.build turns the mutable builder back into a message. The companion ADAPTER does all wire
 * work. decode reads tags into locals and then constructs the message. encode and encodedSize walk
 * the same four tags in order and then append the retained unknown bytes. redact strips nested
 * data and drops the unknown bytes.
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

class PutVoteRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.Identity#ADAPTER"
  )
  @JvmField
  val identity: Identity? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val uri: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.avast.cloud.webrep.proto.Vote#ADAPTER"
  )
  @JvmField
  val vote: Vote? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  @JvmField
  val ttl: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PutVoteRequest, PutVoteRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.identity = identity
    builder.uri = uri
    builder.vote = vote
    builder.ttl = ttl
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PutVoteRequest) return false
    // Unknown fields take part in equality, so two requests with equal known fields but different
    // retained bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (identity != other.identity) return false
    if (uri != other.uri) return false
    if (vote != other.vote) return false
    if (ttl != other.ttl) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // request whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (identity?.hashCode() ?: 0)
      result = result * 37 + (uri?.hashCode() ?: 0)
      result = result * 37 + (vote?.hashCode() ?: 0)
      result = result * 37 + (ttl?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (identity != null) result += """identity=$identity"""
    // Null fields are left out, so an empty request prints as PutVoteRequest{}, and the uri passes
    // through sanitize before it is printed.
    if (uri != null) result += """uri=${sanitize(uri)}"""
    if (vote != null) result += """vote=$vote"""
    if (ttl != null) result += """ttl=$ttl"""
    return result.joinToString(prefix = "PutVoteRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    identity: Identity? = this.identity,
    uri: String? = this.uri,
    vote: Vote? = this.vote,
    ttl: Int? = this.ttl,
    unknownFields: ByteString = this.unknownFields
  ): PutVoteRequest = PutVoteRequest(identity, uri, vote, ttl, unknownFields)

  class Builder : Message.Builder<PutVoteRequest, Builder>() {
    @JvmField
    var identity: Identity? = null

    @JvmField
    var uri: String? = null

    @JvmField
    var vote: Vote? = null

    @JvmField
    var ttl: Int? = null

    fun identity(identity: Identity?): Builder {
      this.identity = identity
      return this
    }

    fun uri(uri: String?): Builder {
      this.uri = uri
      return this
    }

    fun vote(vote: Vote?): Builder {
      this.vote = vote
      return this
    }

    fun ttl(ttl: Int?): Builder {
      this.ttl = ttl
      return this
    }

    // build attaches the unknown fields collected in the builder, such as those copied in by
    // newBuilder, so they survive a newBuilder and build round trip.
    override fun build(): PutVoteRequest = PutVoteRequest(
      identity = identity,
      uri = uri,
      vote = vote,
      ttl = ttl,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0

    @JvmField
    val ADAPTER: ProtoAdapter<PutVoteRequest> = object : ProtoAdapter<PutVoteRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PutVoteRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.PutVoteRequest",
      Syntax.PROTO_2, 
      null
    ) {
      // Must count exactly the bytes that encode writes; encodedSizeWithTag gives 0 for a null
      // field, so absent fields cost nothing.
      override fun encodedSize(value: PutVoteRequest): Int {
        var size = value.unknownFields.size
        size += Identity.ADAPTER.encodedSizeWithTag(1, value.identity)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.uri)
        size += Vote.ADAPTER.encodedSizeWithTag(3, value.vote)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(4, value.ttl)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PutVoteRequest) {
        Identity.ADAPTER.encodeWithTag(writer, 1, value.identity)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.uri)
        Vote.ADAPTER.encodeWithTag(writer, 3, value.vote)
        // ttl uses zigzag sint32 encoding, so small negatives stay short: -1 maps to 1 and 2 maps
        // to 4 before varint encoding.
        ProtoAdapter.SINT32.encodeWithTag(writer, 4, value.ttl)
        // Unknown bytes are written last, after every known tag, so fields this class does not
        // model are re-emitted as they were read.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PutVoteRequest {
        var identity: Identity? = null
        var uri: String? = null
        var vote: Vote? = null
        var ttl: Int? = null
        // forEachTag reads fields until the message ends and returns the bytes of unrecognized
        // tags; if a tag repeats, the later value replaces the earlier one in its local.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> identity = Identity.ADAPTER.decode(reader)
            2 -> uri = ProtoAdapter.STRING.decode(reader)
            3 -> vote = Vote.ADAPTER.decode(reader)
            4 -> ttl = ProtoAdapter.SINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PutVoteRequest(
          identity = identity,
          uri = uri,
          vote = vote,
          ttl = ttl,
          unknownFields = unknownFields
        )
      }

      // The nested identity and vote are redacted by their own adapters and the unknown fields are
      // dropped, while uri and ttl are kept unchanged.
      override fun redact(value: PutVoteRequest): PutVoteRequest = value.copy(
        identity = value.identity?.let(Identity.ADAPTER::redact),
        vote = value.vote?.let(Vote.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
