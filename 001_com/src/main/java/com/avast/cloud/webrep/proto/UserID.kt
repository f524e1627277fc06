/*
 * Holds a protobuf message with one optional bytes field, guid, and converts it to and from the
 * wire format through the ADAPTER in its companion object. Instances are immutable: changes go
 * through newBuilder or copy, and Builder.build creates a fresh instance. Tags that decode does
 * not recognise are kept as unknownFields and written back after guid on encode, so they survive a
 * round trip.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

class UserID(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val guid: ByteString? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UserID, UserID.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries guid and the unknown fields over, so building without changes gives a message equal to
   * this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.guid = guid
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(guid: ByteString? = this.guid, unknownFields: ByteString = this.unknownFields):
      UserID = UserID(guid, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserID) return false
    if (unknownFields != other.unknownFields) return false
    if (guid != other.guid) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose hash really is 0 is recomputed on every call; unknown fields are hashed too,
   * matching equals.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (guid?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null guid is left out, so an empty message prints as UserID{}.
    if (guid != null) result += """guid=$guid"""
    return result.joinToString(prefix = "UserID{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<UserID, Builder>() {
    @JvmField
    var guid: ByteString? = null

    fun guid(guid: ByteString?): Builder {
      this.guid = guid
      return this
    }

    override fun build(): UserID = UserID(guid, buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UserID> = object : ProtoAdapter<UserID>(
      FieldEncoding.LENGTH_DELIMITED,
      UserID::class,
      "type.googleapis.com/com.avast.cloud.webrep.proto.UserID",
      Syntax.PROTO_2,
      null
    ) {
      override fun encodedSize(value: UserID): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.guid)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UserID) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.guid)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UserID {
        var guid: ByteString? = null
        // forEachTag reads until the message ends and returns the bytes of every skipped tag; if
        // tag 1 appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> guid = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserID(
          guid = guid,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; guid is kept unchanged.
      override fun redact(value: UserID): UserID = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
