/*
 * Wire-based proto2 message with one optional bytes field under tag 1. Its ADAPTER sizes, encodes,
 * decodes and redacts instances, and newBuilder copies the field and unknown fields into a Builder
 * whose build makes a new immutable message. Tags the decoder does not recognise are collected
 * into unknownFields and written back after the payload, so a decode-then-encode round trip keeps
 * them.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import okio.ByteString

class SbMetadata(
  val payload: ByteString? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SbMetadata, SbMetadata.Builder>(ADAPTER, unknownFields) {
  /**
   * Copying unknownFields as well means a message rebuilt from this builder still carries any
   * unrecognised tags.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.payload = payload
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SbMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (payload != other.payload) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose hash
    // really is 0 recomputes it on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (payload?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (payload != null) result += """message_id=$payload"""
    return result.joinToString(prefix = "SbMetadata{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<SbMetadata, Builder>() {
    @JvmField
    var payload: ByteString? = null

    override fun build(): SbMetadata {
      return SbMetadata(
        payload = payload,
        unknownFields = buildUnknownFields()
      )
    }
  }

  private class Adapter : ProtoAdapter<SbMetadata>(
    FieldEncoding.LENGTH_DELIMITED, 
    SbMetadata::class, 
    "type.googleapis.com/com.avast.sb.proto.SbMetadata",
    PROTO_2, 
    null
  ) {
    override fun encodedSize(value: SbMetadata): Int {
      var size = value.unknownFields.size
      // A null payload adds 0 bytes, so an empty message's size is only that of its unknown
      // fields.
      size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.payload)
      return size
    }

    override fun encode(writer: ProtoWriter, value: SbMetadata) {
      ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.payload)
      // Unknown fields are appended after tag 1, matching the size counted in encodedSize.
      writer.writeBytes(value.unknownFields)
    }

    override fun decode(reader: ProtoReader): SbMetadata {
      var payload: ByteString? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // If tag 1 appears more than once, each later occurrence overwrites the earlier value.
          1 -> payload = ProtoAdapter.BYTES.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return SbMetadata(
        payload = payload,
        unknownFields = unknownFields
      )
    }

    /**
     * Redaction keeps the payload and drops only the unknown fields.
     */
    override fun redact(value: SbMetadata): SbMetadata = SbMetadata(
      payload = value.payload,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SbMetadata> = Adapter()
  }
}
