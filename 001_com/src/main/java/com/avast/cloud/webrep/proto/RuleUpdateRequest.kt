/*
 * Models a proto2 request with an optional version string, an optional nested Identity message and
 * an optional signed 64-bit callerId, and converts it to and from wire bytes. Like Rule, it has
 * immutable fields, a Builder reached through newBuilder, and an ADAPTER that encodes, decodes and
 * redacts by tag number. Unrecognized tags are kept in unknownFields so they are written back out
 * on encode.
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
 * callerId is declared as SINT64, a zigzag varint, so small negative ids stay short on the wire
 * instead of taking the ten bytes a plain int64 varint needs.
 */
class RuleUpdateRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField val rulesVersion: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.Identity#ADAPTER"
  )
  @JvmField val identity: Identity? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  @JvmField val callerId: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RuleUpdateRequest, RuleUpdateRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries the same identity instance and the unknown bytes into the Builder, so build without
   * changes gives an equal request.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.rulesVersion = rulesVersion
    builder.identity = identity
    builder.callerId = callerId
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    rulesVersion: String? = this.rulesVersion,
    identity: Identity? = this.identity,
    callerId: Long? = this.callerId,
    unknownFields: ByteString = this.unknownFields
  ): RuleUpdateRequest = RuleUpdateRequest(rulesVersion, identity, callerId, unknownFields)

  /**
   * Unknown bytes are compared first, so requests that differ only in unrecognized data are not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RuleUpdateRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (rulesVersion != other.rulesVersion) return false
    if (identity != other.identity) return false
    if (callerId != other.callerId) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field. A result of exactly 0 is never treated
    // as cached, so it is recomputed each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (rulesVersion?.hashCode() ?: 0)
      result = result * 37 + (identity?.hashCode() ?: 0)
      result = result * 37 + (callerId?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (rulesVersion != null) result += """rulesVersion=${sanitize(rulesVersion)}"""
    // Unlike rulesVersion, the nested identity is printed through its own toString, not through
    // sanitize.
    if (identity != null) result += """identity=$identity"""
    if (callerId != null) result += """callerId=$callerId"""
    return result.joinToString(prefix = "RuleUpdateRequest{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<RuleUpdateRequest, Builder>() {
    @JvmField
    var rulesVersion: String? = null

    @JvmField
    var identity: Identity? = null

    @JvmField
    var callerId: Long? = null

    fun rulesVersion(rulesVersion: String?): Builder {
      this.rulesVersion = rulesVersion
      return this
    }

    fun identity(identity: Identity?): Builder {
      this.identity = identity
      return this
    }

    fun callerId(callerId: Long?): Builder {
      this.callerId = callerId
      return this
    }

    /**
     * Unknown fields gathered by the Builder are passed on to the built request.
     */
    override fun build(): RuleUpdateRequest = RuleUpdateRequest(
      rulesVersion = rulesVersion,
      identity = identity,
      callerId = callerId,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RuleUpdateRequest> = object : ProtoAdapter<RuleUpdateRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RuleUpdateRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.RuleUpdateRequest", 
      Syntax.PROTO_2, 
      null
    ) {
      // A null identity or callerId adds nothing. A callerId of -1 zigzags to 1 and costs two
      // bytes: key byte 24 (tag 3, varint wire type), then value byte 1.
      override fun encodedSize(value: RuleUpdateRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.rulesVersion)
        size += Identity.ADAPTER.encodedSizeWithTag(2, value.identity)
        size += ProtoAdapter.SINT64.encodedSizeWithTag(3, value.callerId)
        return size
      }

      // Fields go out in tag order and the unknown bytes last, matching what encodedSize counted.
      override fun encode(writer: ProtoWriter, value: RuleUpdateRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rulesVersion)
        Identity.ADAPTER.encodeWithTag(writer, 2, value.identity)
        ProtoAdapter.SINT64.encodeWithTag(writer, 3, value.callerId)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RuleUpdateRequest {
        var rulesVersion: String? = null
        var identity: Identity? = null
        var callerId: Long? = null
        // Tag 2 is handed to Identity.ADAPTER to read the nested message. A repeated tag replaces
        // the earlier value instead of combining with it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rulesVersion = ProtoAdapter.STRING.decode(reader)
            2 -> identity = Identity.ADAPTER.decode(reader)
            3 -> callerId = ProtoAdapter.SINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RuleUpdateRequest(
          rulesVersion = rulesVersion,
          identity = identity,
          callerId = callerId,
          unknownFields = unknownFields
        )
      }

      // Redaction passes the nested identity through Identity.ADAPTER.redact and leaves
      // rulesVersion and callerId as they are. It also drops the unknown bytes. A null identity
      // stays null.
      override fun redact(value: RuleUpdateRequest): RuleUpdateRequest = value.copy(
        identity = value.identity?.let(Identity.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
