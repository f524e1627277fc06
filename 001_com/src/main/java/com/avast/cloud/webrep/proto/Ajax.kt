/*
 * Defines a proto2 message with one optional boolean, collect, plus any unknown fields, and
 * serialises it through the companion ADAPTER. Instances are immutable, so changes go through copy
 * or through newBuilder, whose Builder carries the field and the unknown bytes back into build.
 * The adapter writes the known field before the raw unknown bytes, and decoding keeps unrecognised
 * tags so they survive re-encoding.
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

class Ajax(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    @JvmField
    val collect: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Ajax, Ajax.Builder>(ADAPTER, unknownFields) {

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.collect = collect
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Ajax) return false
    if (unknownFields != other.unknownFields) return false
    if (collect != other.collect) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, with 0 meaning not yet computed, so a message
    // whose hash really works out to 0 is recomputed on every call.
    var hashCode = super.hashCode
    if (hashCode == 0) {
      hashCode = unknownFields.hashCode()
      hashCode = hashCode * 37 + (collect?.hashCode() ?: 0)
      super.hashCode = hashCode
    }
    return hashCode
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null field is left out entirely, so an empty message prints as Ajax{}.
    if (collect != null) result += """collect=$collect"""
    return result.joinToString(prefix = "Ajax{", separator = ", ", postfix = "}")
  }

  fun copy(
    collect: Boolean? = this.collect,
    unknownFields: ByteString = this.unknownFields
  ): Ajax = Ajax(
    collect = collect,
    unknownFields = unknownFields
  )

  class Builder : Message.Builder<Ajax, Builder>() {
    @JvmField
    var collect: Boolean? = null

    override fun build() = Ajax(
      collect = collect,
      unknownFields = buildUnknownFields()
    )

    fun collect(collect: Boolean?): Builder {
      this.collect = collect
      return this
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Ajax> = object : ProtoAdapter<Ajax>(
      FieldEncoding.LENGTH_DELIMITED, 
      Ajax::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Ajax", 
      Syntax.PROTO_2,
      null
    ) {
      // This must agree with encode byte for byte. For collect = true, the tagged boolean takes a
      // one-byte key and a one-byte value, so an Ajax with no unknown fields sizes to 2. A null
      // collect adds 0.
      override fun encodedSize(value: Ajax): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.collect)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Ajax) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.collect)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Ajax {
        var collect: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> collect = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Ajax(
          collect = collect,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped, and collect is kept as it is.
      override fun redact(value: Ajax): Ajax = value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L
  }
}
