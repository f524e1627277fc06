/*
 * Wire-based proto2 message with an optional resolution kind, two byte-string fields and two
 * 64-bit integers under tags 1 to 5. ADAPTER does the sizing, encoding, decoding and redaction,
 * and Builder holds mutable copies of the same fields until build creates an immutable message.
 * Resolution numbers are mapped by fromValue, and a number it does not know is not dropped but
 * kept with the other unrecognised tags in unknownFields. Encoding writes known fields in tag
 * order, skipping nulls, and appends the unknown fields, so decoded bytes survive a round trip.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import okio.ByteString

class SbPlainDataResolution(
  val type: Resolution? = null,
  val ticket: ByteString? = null,
  val server: ByteString? = null,
  val start_from: Long? = null,
  val requested_length: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<SbPlainDataResolution, SbPlainDataResolution.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.type = type
    builder.ticket = ticket
    builder.server = server
    builder.start_from = start_from
    builder.requested_length = requested_length
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SbPlainDataResolution) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (ticket != other.ticket) return false
    if (server != other.server) return false
    if (start_from != other.start_from) return false
    if (requested_length != other.requested_length) return false
    return true
  }

  override fun hashCode(): Int {
    // Same lazy caching as the value-zero check implies: each field is folded in with factor 37, a
    // null field counting as 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (type?.hashCode() ?: 0)
      result = result * 37 + (ticket?.hashCode() ?: 0)
      result = result * 37 + (server?.hashCode() ?: 0)
      result = result * 37 + (start_from?.hashCode() ?: 0)
      result = result * 37 + (requested_length?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (type != null) result += """type=$type"""
    if (ticket != null) result += """ticket=$ticket"""
    if (server != null) result += """server=$server"""
    if (start_from != null) result += """start_from=$start_from"""
    if (requested_length != null) result += """requested_length=$requested_length"""
    return result.joinToString(prefix = "SbPlainDataResolution{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<SbPlainDataResolution, Builder>() {
    @JvmField
    var type: Resolution? = null

    @JvmField
    var ticket: ByteString? = null

    @JvmField
    var server: ByteString? = null

    @JvmField
    var start_from: Long? = null

    @JvmField
    var requested_length: Long? = null

    override fun build(): SbPlainDataResolution {
      return SbPlainDataResolution(
        type = type,
        ticket = ticket,
        server = server,
        start_from = start_from,
        requested_length = requested_length,
        unknownFields = buildUnknownFields()
      )
    }
  }

  /**
   * Wire numbers come from value, not declaration order; fromValue maps 0, 1 and 2 back to
   * constants and any other number to null.
   */
  enum class Resolution(
    override val value: Int
  ) : WireEnum {
    REMOVE(0),
    LATER(1),
    SEND(2);

    /**
     * Number lookup is delegated to fromValue, and REMOVE (0) is given as the adapter's identity
     * constant.
     */
    private class ResolutionAdapter : EnumAdapter<Resolution>(
      Resolution::class, 
      PROTO_2,
      REMOVE
    ) {
      override fun fromValue(value: Int): Resolution? = Resolution.fromValue(value)
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Resolution> = ResolutionAdapter()

      fun fromValue(value: Int): Resolution? = when (value) {
        0 -> REMOVE
        1 -> LATER
        2 -> SEND
        else -> null
      }
    }
  }

  private class Adapter : ProtoAdapter<SbPlainDataResolution>(
    FieldEncoding.LENGTH_DELIMITED, 
    SbPlainDataResolution::class, 
    "type.googleapis.com/com.avast.sb.proto.SbPlainDataResolution",
    PROTO_2, 
    null
  ) {
    override fun encodedSize(value: SbPlainDataResolution): Int {
      var size = value.unknownFields.size
      // A null field adds 0 bytes; for example type = SEND adds 2 bytes, one for the tag key and
      // one for the varint 2.
      size += Resolution.ADAPTER.encodedSizeWithTag(1, value.type)
      size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.ticket)
      size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.server)
      // INT64 is a plain varint, so a negative start_from costs 10 bytes plus the key, while 0
      // costs 1 byte plus the key.
      size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.start_from)
      size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.requested_length)
      return size
    }

    override fun encode(writer: ProtoWriter, value: SbPlainDataResolution) {
      // Known fields go out in tag order with nulls skipped, then the preserved unknown fields,
      // matching the total from encodedSize.
      Resolution.ADAPTER.encodeWithTag(writer, 1, value.type)
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.ticket)
      ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.server)
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.start_from)
      ProtoAdapter.INT64.encodeWithTag(writer, 5, value.requested_length)
      writer.writeBytes(value.unknownFields)
    }

    override fun decode(reader: ProtoReader): SbPlainDataResolution {
      var type: Resolution? = null
      var ticket: ByteString? = null
      var server: ByteString? = null
      var start_from: Long? = null
      var requested_length: Long? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // An unknown number, say 7, makes the enum adapter throw; type stays null and 7 is kept
          // as an unknown varint under tag 1, so re-encoding still emits it.
          1 -> try {
            type = Resolution.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          // A repeated tag overwrites the earlier value, so the last occurrence in the input wins.
          2 -> ticket = ProtoAdapter.BYTES.decode(reader)
          3 -> server = ProtoAdapter.BYTES.decode(reader)
          4 -> start_from = ProtoAdapter.INT64.decode(reader)
          5 -> requested_length = ProtoAdapter.INT64.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return SbPlainDataResolution(
        type = type,
        ticket = ticket,
        server = server,
        start_from = start_from,
        requested_length = requested_length,
        unknownFields = unknownFields
      )
    }

    /**
     * Redaction copies every field unchanged and drops only the unknown fields.
     */
    override fun redact(value: SbPlainDataResolution): SbPlainDataResolution = SbPlainDataResolution(
      type = value.type,
      ticket = value.ticket,
      server = value.server,
      start_from = value.start_from,
      requested_length = value.requested_length,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SbPlainDataResolution> = Adapter()
  }
}
