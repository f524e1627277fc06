/*
 * Models a Wire proto2 message that holds one optional status enum at field tag 1, plus the bytes
 * of any fields this schema does not know. The companion ADAPTER sizes, encodes and decodes
 * messages, and hands the status field to the nested enum's ADAPTER. Unknown bytes are carried
 * through decode, copy, newBuilder and encode, so a round trip keeps them. Builder and newBuilder
 * convert between the immutable message and a mutable form, and build collects the builder's
 * unknown fields.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField

import okio.ByteString

public class UrlLogDataPacketResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.UrlLogDataPacketResponse${'$'}ReponseStatusCode#ADAPTER"
  )
  @JvmField
  val status: ReponseStatusCode? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UrlLogDataPacketResponse, UrlLogDataPacketResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.status = status
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlLogDataPacketResponse) return false
    // Unknown fields count toward equality, so two messages with the same status but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    return status == other.status
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero in the inherited cache means the hash is not yet computed, so a result that happens to
    // be zero is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (status?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null status is left out, so an empty message prints as UrlLogDataPacketResponse{}.
    if (status != null) result += """status=$status"""
    return result.joinToString(prefix = "UrlLogDataPacketResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(status: ReponseStatusCode? = this.status, unknownFields: ByteString = this.unknownFields):
      UrlLogDataPacketResponse = UrlLogDataPacketResponse(status, unknownFields)

  public class Builder : Message.Builder<UrlLogDataPacketResponse,
      Builder>() {
    @JvmField
    public var status: ReponseStatusCode? = null

    public fun status(status: ReponseStatusCode?): Builder {
      this.status = status
      return this
    }

    public override fun build(): UrlLogDataPacketResponse = UrlLogDataPacketResponse(
      status = status,
      unknownFields = buildUnknownFields()
    )
  }

  public enum class ReponseStatusCode(
    override val `value`: Int
  ) : WireEnum {
    /**
     * Each constant's value is its wire number, and fromValue below must list every constant for
     * it to decode.
     */
    OK(0),
    ERROR(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ReponseStatusCode> = object :
          EnumAdapter<ReponseStatusCode>(ReponseStatusCode::class, Syntax.PROTO_2, OK) {
        public override fun fromValue(`value`: Int): ReponseStatusCode? = ReponseStatusCode.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ReponseStatusCode? =
          when (value) {
        0 -> OK
        1 -> ERROR
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlLogDataPacketResponse> = object :
        ProtoAdapter<UrlLogDataPacketResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlLogDataPacketResponse::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlLogDataPacketResponse", 
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: UrlLogDataPacketResponse): Int {
        var size = value.unknownFields.size
        // This size must stay in step with encode, covering the same field and the unknown bytes.
        size += ReponseStatusCode.ADAPTER.encodedSizeWithTag(1, value.status)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UrlLogDataPacketResponse) {
        ReponseStatusCode.ADAPTER.encodeWithTag(writer, 1, value.status)
        // Unknown bytes are written unchanged after the known field.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): UrlLogDataPacketResponse {
        var status: ReponseStatusCode? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 overwrites an earlier one, so the last occurrence wins.
            1 -> try {
              status = ReponseStatusCode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A number with no matching constant, such as 5, is kept as a varint unknown field
              // under tag 1 instead of failing the decode. Status stays null, but the value
              // survives re-encoding.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return UrlLogDataPacketResponse(
          status = status,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: UrlLogDataPacketResponse): UrlLogDataPacketResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
