/*
 * Holds an optional request context, request and server info as one proto2 message, and converts
 * it to and from the protobuf wire format through the companion ADAPTER. Decoding reads tags 2, 3
 * and 4 into the three fields. It keeps the bytes of every other tag in unknownFields, and
 * encoding writes those bytes back after the known fields, so unrecognised data survives a round
 * trip. Builder gives a mutable route to the same fields and copy gives the immutable one. redact
 * produces a copy with nested values redacted and unknown bytes dropped.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import okio.ByteString

public class UrlInfoRequestWrapper(
  @field:WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.UrlInfoRequestContext#ADAPTER",
  )
  public val context: UrlInfoRequestContext? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.avast.cloud.webrep.proto.UrlInfoRequest#ADAPTER",
  )
  public val request: UrlInfoRequest? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.avast.cloud.webrep.proto.UrlinfoServerInfo#ADAPTER",
  )
  public val serverInfo: UrlinfoServerInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UrlInfoRequestWrapper, UrlInfoRequestWrapper.Builder>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Carries every field plus the kept unknown bytes into a fresh Builder, so build() on an
   * untouched builder gives a message equal to this one. It is hidden from Kotlin callers.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.context = context
    builder.request = request
    builder.serverInfo = serverInfo
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Copy constructor for Message
   */
  public fun copy(
    context: UrlInfoRequestContext? = this.context,
    request: UrlInfoRequest? = this.request,
    serverInfo: UrlinfoServerInfo? = this.serverInfo,
    unknownFields: ByteString = this.unknownFields,
  ): UrlInfoRequestWrapper = UrlInfoRequestWrapper(context, request, serverInfo, unknownFields)

  /**
   * Unknown bytes count too, so two wrappers whose three fields match but whose unrecognised tags
   * differ are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlInfoRequestWrapper) return false
    if (unknownFields != other.unknownFields) return false
    if (context != other.context) return false
    if (request != other.request) return false
    if (serverInfo != other.serverInfo) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field, where zero means not yet computed, so a
   * message whose hash really is zero recomputes it on each call. Each step multiplies by 37. With
   * all three fields null, the result is the unknown-bytes hash times 50653 (37 cubed), wrapping
   * on overflow.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (context?.hashCode() ?: 0)
      result = result * 37 + (request?.hashCode() ?: 0)
      result = result * 37 + (serverInfo?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields and never the unknown bytes, so a wrapper with nothing set prints
   * as UrlInfoRequestWrapper{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (context != null) result += """context=$context"""
    if (request != null) result += """request=$request"""
    if (serverInfo != null) result += """serverInfo=$serverInfo"""
    return result.joinToString(prefix = "UrlInfoRequestWrapper{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable counterpart with public fields and chaining setters, each returning the same builder.
   */
  public class Builder : Message.Builder<UrlInfoRequestWrapper, Builder>() {
    @JvmField
    public var context: UrlInfoRequestContext? = null

    @JvmField
    public var request: UrlInfoRequest? = null

    @JvmField
    public var serverInfo: UrlinfoServerInfo? = null

    public fun context(context: UrlInfoRequestContext?): Builder {
      this.context = context
      return this
    }

    public fun request(request: UrlInfoRequest?): Builder {
      this.request = request
      return this
    }

    public fun serverInfo(serverInfo: UrlinfoServerInfo?): Builder {
      this.serverInfo = serverInfo
      return this
    }

    /**
     * Unknown bytes added earlier through addUnknownFields, for example by newBuilder, come back
     * out of buildUnknownFields here.
     */
    public override fun build(): UrlInfoRequestWrapper = UrlInfoRequestWrapper(
      context = context,
      request = request,
      serverInfo = serverInfo,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlInfoRequestWrapper> = object :
        ProtoAdapter<UrlInfoRequestWrapper>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlInfoRequestWrapper::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlInfoRequestWrapper", 
      PROTO_2, 
      null
    ) {
      // Must agree with encode byte for byte, because an enclosing message writes this size as the
      // length prefix. encodedSizeWithTag returns 0 for a null field, so absent fields add
      // nothing.
      public override fun encodedSize(`value`: UrlInfoRequestWrapper): Int =
          UrlInfoRequestContext.ADAPTER.encodedSizeWithTag(2, value.context) +
          UrlInfoRequest.ADAPTER.encodedSizeWithTag(3, value.request) +
          UrlinfoServerInfo.ADAPTER.encodedSizeWithTag(4, value.serverInfo) + value.unknownFields.size

      // A null field writes nothing. The known tags go out in ascending order, and the unknown
      // bytes are appended raw at the end.
      public override fun encode(writer: ProtoWriter, `value`: UrlInfoRequestWrapper) {
        UrlInfoRequestContext.ADAPTER.encodeWithTag(writer, 2, value.context)
        UrlInfoRequest.ADAPTER.encodeWithTag(writer, 3, value.request)
        UrlinfoServerInfo.ADAPTER.encodeWithTag(writer, 4, value.serverInfo)
        writer.writeBytes(value.unknownFields)
      }

      // If a tag occurs twice, the later value replaces the earlier one instead of merging with
      // it. Tags other than 2, 3 and 4 go through readUnknownField and end up in the ByteString
      // that forEachTag returns.
      public override fun decode(reader: ProtoReader): UrlInfoRequestWrapper {
        var context: UrlInfoRequestContext? = null
        var request: UrlInfoRequest? = null
        var serverInfo: UrlinfoServerInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            2 -> context = UrlInfoRequestContext.ADAPTER.decode(reader)
            3 -> request = UrlInfoRequest.ADAPTER.decode(reader)
            4 -> serverInfo = UrlinfoServerInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UrlInfoRequestWrapper(
          context = context,
          request = request,
          serverInfo = serverInfo,
          unknownFields = unknownFields
        )
      }

      // Each non-null nested message is redacted by its own adapter, nulls stay null, and the
      // unknown bytes are cleared entirely.
      public override fun redact(`value`: UrlInfoRequestWrapper): UrlInfoRequestWrapper =
          value.copy(
        context = value.context?.let(UrlInfoRequestContext.ADAPTER::redact),
        request = value.request?.let(UrlInfoRequest.ADAPTER::redact),
        serverInfo = value.serverInfo?.let(UrlinfoServerInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
