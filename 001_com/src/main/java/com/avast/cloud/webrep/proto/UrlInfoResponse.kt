/*
 * Holds a list of UrlInfo entries and an optional UpdateResponse as a proto2 message, and converts
 * it to and from the wire format through the companion ADAPTER. Tag 1 is repeated: decode appends
 * one UrlInfo per occurrence in the order read, and encode writes one tagged record per list
 * entry. Unknown tags are kept as raw bytes and written back after the known fields. Builder, copy
 * and decode all create instances through the constructor, which stores the list by way of
 * immutableCopyOf.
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
import okio.ByteString

public class UrlInfoResponse(
  urlInfo: List<UrlInfo> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.UpdateResponse#ADAPTER",
  )
  public val updateResponse: UpdateResponse? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UrlInfoResponse, UrlInfoResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * The annotation sits on this body property rather than on the constructor parameter, because
   * the stored value is the result of immutableCopyOf, not the argument itself.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.UrlInfo#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  public val urlInfo: List<UrlInfo> = immutableCopyOf("urlInfo", urlInfo)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Passes the stored list, the update and the unknown bytes to a new Builder, so an untouched
   * builder rebuilds an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.urlInfo = urlInfo
    builder.updateResponse = updateResponse
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Copy constructor for Message
   */
  public fun copy(
    urlInfo: List<UrlInfo> = this.urlInfo,
    updateResponse: UpdateResponse? = this.updateResponse,
    unknownFields: ByteString = this.unknownFields,
  ): UrlInfoResponse = UrlInfoResponse(urlInfo, updateResponse, unknownFields)

  /**
   * List equality compares elements pairwise in order, so the same entries in a different order
   * make two responses unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlInfoResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (urlInfo != other.urlInfo) return false
    if (updateResponse != other.updateResponse) return false
    return true
  }

  /**
   * Uses the same zero-means-uncomputed cache on the inherited field. An empty list adds its list
   * hash, which is 1, not 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + urlInfo.hashCode()
      result = result * 37 + (updateResponse?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * An empty list is skipped just like a null field, so a response with no entries and no update
   * prints as UrlInfoResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (urlInfo.isNotEmpty()) result += """urlInfo=$urlInfo"""
    if (updateResponse != null) result += """updateResponse=$updateResponse"""
    return result.joinToString(prefix = "UrlInfoResponse{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<UrlInfoResponse, Builder>() {
    @JvmField
    public var urlInfo: List<UrlInfo> = emptyList()

    @JvmField
    public var updateResponse: UpdateResponse? = null

    /**
     * Elements are checked before the list is stored, so a null element passed from Java is
     * rejected here rather than later at build().
     */
    public fun urlInfo(urlInfo: List<UrlInfo>): Builder {
      checkElementsNotNull(urlInfo)
      this.urlInfo = urlInfo
      return this
    }

    public fun updateResponse(updateResponse: UpdateResponse?): Builder {
      this.updateResponse = updateResponse
      return this
    }

    public override fun build(): UrlInfoResponse = UrlInfoResponse(
      urlInfo = urlInfo,
      updateResponse = updateResponse,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlInfoResponse> = object : ProtoAdapter<UrlInfoResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlInfoResponse::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlInfoResponse", 
      PROTO_2, 
      null
    ) {
      // asRepeated adds one tag key, one length prefix and one message size per element, and adds
      // 0 for an empty list. This must match encode exactly for the length prefix of an enclosing
      // message.
      public override fun encodedSize(`value`: UrlInfoResponse): Int =
          UrlInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.urlInfo) +
          UpdateResponse.ADAPTER.encodedSizeWithTag(2, value.updateResponse) + value.unknownFields.size

      public override fun encode(writer: ProtoWriter, `value`: UrlInfoResponse) {
        // Each element is written as its own tag-1 record. Message fields cannot be packed, so
        // there is no single block for the list.
        UrlInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.urlInfo)
        UpdateResponse.ADAPTER.encodeWithTag(writer, 2, value.updateResponse)
        writer.writeBytes(value.unknownFields)
      }

      // Every tag-1 record adds one entry, while a repeated tag 2 keeps only the last
      // UpdateResponse read.
      public override fun decode(reader: ProtoReader): UrlInfoResponse {
        val urlInfo = mutableListOf<UrlInfo>()
        var updateResponse: UpdateResponse? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> urlInfo.add(UrlInfo.ADAPTER.decode(reader))
            2 -> updateResponse = UpdateResponse.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UrlInfoResponse(
          urlInfo = urlInfo,
          updateResponse = updateResponse,
          unknownFields = unknownFields
        )
      }

      // redactElements applies UrlInfo.ADAPTER's redaction to the entries, the update is redacted
      // if present, and unknown bytes are cleared.
      public override fun redact(`value`: UrlInfoResponse): UrlInfoResponse = value.copy(
        urlInfo = value.urlInfo.redactElements(UrlInfo.ADAPTER),
        updateResponse = value.updateResponse?.let(UpdateResponse.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
