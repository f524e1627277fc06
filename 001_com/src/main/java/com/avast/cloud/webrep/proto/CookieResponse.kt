/*
 * Holds a proto2 response carrying an optional status code and error message, with the Wire
 * ADAPTER converting it to and from bytes. The adapter's decode builds instances directly, while
 * callers can also go through Builder or copy. newBuilder and copy both carry the unknown-field
 * bytes along, so tags this class does not know survive a decode, modify and encode round trip.
 * Status numbers outside 0 to 2 are parked in those unknown bytes rather than failing the decode.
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
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import okio.ByteString

class CookieResponse(
  @field:WireField(tag = 1,
      adapter = "com.avast.cloud.webrep.proto.CookieResponse${'$'}ResponseStatusCode#ADAPTER"
  )
  @JvmField
  val status: CookieResponse.ResponseStatusCode? = null,
  @field:WireField(tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val errorMsg: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CookieResponse, CookieResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Seeds a Builder with every current field, including the unknown bytes, so build() on an
   * untouched builder yields an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.status = status
    builder.errorMsg = errorMsg
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    status: CookieResponse.ResponseStatusCode? = this.status,
    errorMsg: String? = this.errorMsg,
    unknownFields: ByteString = this.unknownFields
  ): CookieResponse {
    return CookieResponse(status, errorMsg, unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CookieResponse) return false
    // Unknown bytes take part in equality, so two responses with the same status and message but
    // different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (errorMsg != other.errorMsg) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached hash lives in the inherited field, where zero means not yet computed, so a
    // message whose hash really is zero is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Folds the fields as (u*37 + s)*37 + e, where u is the unknown-bytes hash and a null field
      // adds 0; with both fields null this is u*37*37.
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (errorMsg?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a response with only status OK prints as
    // CookieResponse{status=OK} and an empty one as CookieResponse{}.
    if (status != null) result += """status=$status"""
    if (errorMsg != null) result += """errorMsg=${sanitize(errorMsg)}"""
    return "CookieResponse{${result.joinToString(", ")}}"
  }

  public enum class ResponseStatusCode(
    override val `value`: Int
  ) : WireEnum {
    OK(0),
    REQUEST_ERROR(1),
    SERVER_ERROR(2);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ResponseStatusCode> = object :
          EnumAdapter<ResponseStatusCode>(
          ResponseStatusCode::class,
          Syntax.PROTO_2,
          OK) {
        public override fun fromValue(`value`: Int): ResponseStatusCode? =
            ResponseStatusCode.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ResponseStatusCode? = when (value) {
        0 -> OK
        1 -> REQUEST_ERROR
        2 -> SERVER_ERROR
        else -> null
      }
    }
  }

  public class Builder : Message.Builder<CookieResponse, Builder>() {
    @JvmField
    public var status: CookieResponse.ResponseStatusCode? = null

    @JvmField
    public var errorMsg: String? = null

    public fun status(status: CookieResponse.ResponseStatusCode?): Builder {
      this.status = status
      return this
    }

    public fun errorMsg(errorMsg: String?): Builder {
      this.errorMsg = errorMsg
      return this
    }

    public override fun build(): CookieResponse {
      return CookieResponse(
          status = status,
          errorMsg = errorMsg,
          unknownFields = buildUnknownFields())
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CookieResponse> = object :
        ProtoAdapter<CookieResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CookieResponse::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.CookieResponse", 
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: CookieResponse): Int {
        var size = value.unknownFields.size
        // Must add up to exactly the bytes encode writes; encodedSizeWithTag counts 0 for a null
        // field, matching encodeWithTag, which writes nothing for it.
        size += CookieResponse.ResponseStatusCode.ADAPTER.encodedSizeWithTag(1, value.status)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.errorMsg)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: CookieResponse) {
        CookieResponse.ResponseStatusCode.ADAPTER.encodeWithTag(writer, 1, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errorMsg)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): CookieResponse {
        var status: CookieResponse.ResponseStatusCode? = null
        var errorMsg: String? = null
        // forEachTag handles each tag in turn and returns the bytes of the fields routed to
        // unknown; if a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag{ tag ->
          when (tag) {
            // Unrecognised enum values are kept as unknown fields.
            1 -> try {
              status = CookieResponse.ResponseStatusCode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // For example a status of 7 leaves status null but stores tag 1 with varint 7, so
              // encoding the result writes 7 back.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> errorMsg = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CookieResponse(
          status = status,
          errorMsg = errorMsg,
          unknownFields = unknownFields
        )
      }

      // Redaction drops unknown fields and keeps the fields that are not marked redacted.
      public override fun redact(`value`: CookieResponse): CookieResponse = value.copy(
        status = value.status,
        errorMsg = value.errorMsg,
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
