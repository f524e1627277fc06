/*
 * Holds one request's context (two timestamps, text fields, a flag, an address as bytes, a user
 * agent, and two repeated lists) as an immutable Wire protobuf message, and converts it to and
 * from the proto2 wire format. Callers either pass values to the constructor or fill a Builder and
 * call build(). Both paths, along with copy() and decoding, end in the same constructor. ADAPTER
 * in the companion object does all byte-level work: encodedSize and encode walk tags 1 to 10 in
 * the same order, and decode rebuilds an instance. Field numbers that the adapter does not
 * recognise are carried in unknownFields, so a decode followed by an encode keeps them.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString
import kotlin.jvm.JvmField

/**
 * Scalar fields are nullable, and null means the field is absent on the wire. The two list
 * parameters have no val, because the class body defines matching properties from them. The class
 * passes ADAPTER and unknownFields to Message, which serialises and hashes through them.
 */
class UrlInfoRequestContext(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  val receivedTimestamp: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  val forwardedTimestamp: Long? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val backendUri: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val scheme: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  @JvmField
  val ffl: Boolean? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val rawRemoteAddress: String? = null,
  xForwardedForHeaders: List<String> = emptyList(),
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val trustedIPv4Address: ByteString? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val userAgent: String? = null,
  headers: List<KeyValue> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UrlInfoRequestContext, UrlInfoRequestContext.Builder>(ADAPTER, unknownFields) {
  /**
   * The tag-7 annotation sits on this body property rather than on the parameter, because the body
   * property is the stored field. It is built from the constructor argument of the same name
   * through immutableCopyOf.
   */
  @JvmField
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  public val xForwardedForHeaders: List<String> =
      immutableCopyOf("xForwardedForHeaders", xForwardedForHeaders)

  @JvmField
  @field:WireField(
    tag = 10,
    adapter = "com.avast.cloud.webrep.proto.KeyValue#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * Tag 10 holds nested KeyValue messages, so its adapter is KeyValue.ADAPTER instead of a scalar
   * adapter.
   */
  public val headers: List<KeyValue> = immutableCopyOf("headers", headers)

  /**
   * Copies every field and the unknown-field bytes into a fresh Builder. Calling build() on that
   * Builder without changes gives an instance equal to this one.
   */
  public open override fun newBuilder(): Builder {
    val builder = Builder()
    builder.receivedTimestamp = receivedTimestamp
    builder.forwardedTimestamp = forwardedTimestamp
    builder.backendUri = backendUri
    builder.scheme = scheme
    builder.ffl = ffl
    builder.rawRemoteAddress = rawRemoteAddress
    builder.xForwardedForHeaders = xForwardedForHeaders
    builder.trustedIPv4Address = trustedIPv4Address
    builder.userAgent = userAgent
    builder.headers = headers
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Each parameter defaults to the current value, so copy(scheme = "http") changes only scheme.
   * The result goes back through the constructor, so the list properties are set up the same way
   * as in any other construction.
   */
  public fun copy(
    receivedTimestamp: Long? = this.receivedTimestamp,
    forwardedTimestamp: Long? = this.forwardedTimestamp,
    backendUri: String? = this.backendUri,
    scheme: String? = this.scheme,
    ffl: Boolean? = this.ffl,
    rawRemoteAddress: String? = this.rawRemoteAddress,
    xForwardedForHeaders: List<String> = this.xForwardedForHeaders,
    trustedIPv4Address: ByteString? = this.trustedIPv4Address,
    userAgent: String? = this.userAgent,
    headers: List<KeyValue> = this.headers,
    unknownFields: ByteString = this.unknownFields
  ): UrlInfoRequestContext = UrlInfoRequestContext(receivedTimestamp, forwardedTimestamp,
      backendUri, scheme, ffl, rawRemoteAddress, xForwardedForHeaders, trustedIPv4Address,
      userAgent, headers, unknownFields)

  /**
   * Unknown fields take part in equality. Two messages with identical known fields but different
   * unrecognised bytes are therefore not equal. Lists compare element by element, in order.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlInfoRequestContext) return false
    if (unknownFields != other.unknownFields) return false
    if (receivedTimestamp != other.receivedTimestamp) return false
    if (forwardedTimestamp != other.forwardedTimestamp) return false
    if (backendUri != other.backendUri) return false
    if (scheme != other.scheme) return false
    if (ffl != other.ffl) return false
    if (rawRemoteAddress != other.rawRemoteAddress) return false
    if (xForwardedForHeaders != other.xForwardedForHeaders) return false
    if (trustedIPv4Address != other.trustedIPv4Address) return false
    if (userAgent != other.userAgent) return false
    if (headers != other.headers) return false
    return true
  }

  public override fun hashCode(): Int {
    // The value is cached in Message's hashCode field, where 0 means not yet computed. If the
    // combined hash happens to be 0, it is recomputed on every call. Null scalars add 0, and the
    // order of the factors matches the declaration order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (receivedTimestamp?.hashCode() ?: 0)
      result = result * 37 + (forwardedTimestamp?.hashCode() ?: 0)
      result = result * 37 + (backendUri?.hashCode() ?: 0)
      result = result * 37 + (scheme?.hashCode() ?: 0)
      result = result * 37 + (ffl?.hashCode() ?: 0)
      result = result * 37 + (rawRemoteAddress?.hashCode() ?: 0)
      result = result * 37 + xForwardedForHeaders.hashCode()
      result = result * 37 + (trustedIPv4Address?.hashCode() ?: 0)
      result = result * 37 + (userAgent?.hashCode() ?: 0)
      result = result * 37 + headers.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Only fields that are set appear. With scheme = "https" and ffl = true and nothing else set,
    // the output is UrlInfoRequestContext{scheme=https, ffl=true}. Strings and the string list
    // pass through sanitize, while the bytes field and headers are printed with their own
    // toString.
    val result = mutableListOf<String>()
    if (receivedTimestamp != null) result += """receivedTimestamp=$receivedTimestamp"""
    if (forwardedTimestamp != null) result += """forwardedTimestamp=$forwardedTimestamp"""
    if (backendUri != null) result += """backendUri=${sanitize(backendUri)}"""
    if (scheme != null) result += """scheme=${sanitize(scheme)}"""
    if (ffl != null) result += """ffl=$ffl"""
    if (rawRemoteAddress != null) result += """rawRemoteAddress=${sanitize(rawRemoteAddress)}"""
    if (xForwardedForHeaders.isNotEmpty()) result +=
        """xForwardedForHeaders=${sanitize(xForwardedForHeaders)}"""
    if (trustedIPv4Address != null) result += """trustedIPv4Address=$trustedIPv4Address"""
    if (userAgent != null) result += """userAgent=${sanitize(userAgent)}"""
    if (headers.isNotEmpty()) result += """headers=$headers"""
    return result.joinToString(prefix = "UrlInfoRequestContext{", separator = ", ", postfix = "}")
  }

  /**
   * Mutable counterpart used to assemble a message one field at a time. Each setter returns this,
   * so calls can be chained.
   */
  public class Builder : Message.Builder<UrlInfoRequestContext, Builder>() {
    @JvmField
    public var receivedTimestamp: Long? = null

    @JvmField
    public var forwardedTimestamp: Long? = null

    @JvmField
    public var backendUri: String? = null

    @JvmField
    public var scheme: String? = null

    @JvmField
    public var ffl: Boolean? = null

    @JvmField
    public var rawRemoteAddress: String? = null

    /**
     * Lists default to empty rather than null, matching the constructor. An unset repeated field
     * therefore encodes to nothing.
     */
    @JvmField
    public var xForwardedForHeaders: List<String> = listOf()

    @JvmField
    public var trustedIPv4Address: ByteString? = null

    @JvmField
    public var userAgent: String? = null

    @JvmField
    public var headers: List<KeyValue> = listOf()

    public fun receivedTimestamp(receivedTimestamp: Long?): Builder {
      this.receivedTimestamp = receivedTimestamp
      return this
    }

    public fun forwardedTimestamp(forwardedTimestamp: Long?): Builder {
      this.forwardedTimestamp = forwardedTimestamp
      return this
    }

    public fun backendUri(backendUri: String?): Builder {
      this.backendUri = backendUri
      return this
    }

    public fun scheme(scheme: String?): Builder {
      this.scheme = scheme
      return this
    }

    public fun ffl(ffl: Boolean?): Builder {
      this.ffl = ffl
      return this
    }

    public fun rawRemoteAddress(rawRemoteAddress: String?): Builder {
      this.rawRemoteAddress = rawRemoteAddress
      return this
    }

    /**
     * checkElementsNotNull runs only in these chained setters. Assigning the public field directly
     * skips it.
     */
    public fun xForwardedForHeaders(xForwardedForHeaders: List<String>): Builder {
      checkElementsNotNull(xForwardedForHeaders)
      this.xForwardedForHeaders = xForwardedForHeaders
      return this
    }

    public fun trustedIPv4Address(trustedIPv4Address: ByteString?): Builder {
      this.trustedIPv4Address = trustedIPv4Address
      return this
    }

    public fun userAgent(userAgent: String?): Builder {
      this.userAgent = userAgent
      return this
    }

    /**
     * Same element check as the other list setter, applied to the KeyValue entries.
     */
    public fun headers(headers: List<KeyValue>): Builder {
      checkElementsNotNull(headers)
      this.headers = headers
      return this
    }

    /**
     * buildUnknownFields() gathers whatever was added through addUnknownFields, such as the bytes
     * newBuilder copied across.
     */
    public override fun build(): UrlInfoRequestContext = UrlInfoRequestContext(
      receivedTimestamp = receivedTimestamp,
      forwardedTimestamp = forwardedTimestamp,
      backendUri = backendUri,
      scheme = scheme,
      ffl = ffl,
      rawRemoteAddress = rawRemoteAddress,
      xForwardedForHeaders = xForwardedForHeaders,
      trustedIPv4Address = trustedIPv4Address,
      userAgent = userAgent,
      headers = headers,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * The single codec for this type, declared length-delimited with the type URL shown and proto2
     * syntax. The final null is passed where the constructor's last argument goes.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlInfoRequestContext> = object :
        ProtoAdapter<UrlInfoRequestContext>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlInfoRequestContext::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlInfoRequestContext", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must agree byte for byte with encode. A set receivedTimestamp of 5 adds 2 bytes: one key
      // byte for tag 1 and one varint byte. scheme "https" adds 7 bytes: key, length, and five
      // characters. Repeated strings ["a","b"] under tag 7 add 3 + 3 bytes, because each element
      // carries its own key and length.
      public override fun encodedSize(value: UrlInfoRequestContext): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.receivedTimestamp)
        size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.forwardedTimestamp)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.backendUri)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.scheme)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.ffl)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.rawRemoteAddress)
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(7, 
            value.xForwardedForHeaders)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(8, value.trustedIPv4Address)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.userAgent)
        size += KeyValue.ADAPTER.asRepeated().encodedSizeWithTag(10, value.headers)
        return size
      }

      // Writes known fields in ascending tag order. Null scalars and empty lists write nothing.
      public override fun encode(writer: ProtoWriter, value: UrlInfoRequestContext) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.receivedTimestamp)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.forwardedTimestamp)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.backendUri)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.scheme)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.ffl)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.rawRemoteAddress)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 7, value.xForwardedForHeaders)
        ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.trustedIPv4Address)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.userAgent)
        KeyValue.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.headers)
        // Unrecognised fields are appended after all known ones, whatever their original position
        // in the input.
        writer.writeBytes(value.unknownFields)
      }

      // Scalars start as null and lists start empty, so a field missing from the input stays
      // absent in the result.
      public override fun decode(reader: ProtoReader): UrlInfoRequestContext {
        var receivedTimestamp: Long? = null
        var forwardedTimestamp: Long? = null
        var backendUri: String? = null
        var scheme: String? = null
        var ffl: Boolean? = null
        var rawRemoteAddress: String? = null
        val xForwardedForHeaders = mutableListOf<String>()
        var trustedIPv4Address: ByteString? = null
        var userAgent: String? = null
        val headers = mutableListOf<KeyValue>()
        // forEachTag loops over every field in the input and returns the bytes recorded through
        // readUnknownField as a ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For a scalar tag seen more than once, each assignment overwrites the earlier one, so
            // the last occurrence wins.
            1 -> receivedTimestamp = ProtoAdapter.INT64.decode(reader)
            2 -> forwardedTimestamp = ProtoAdapter.INT64.decode(reader)
            3 -> backendUri = ProtoAdapter.STRING.decode(reader)
            4 -> scheme = ProtoAdapter.STRING.decode(reader)
            5 -> ffl = ProtoAdapter.BOOL.decode(reader)
            6 -> rawRemoteAddress = ProtoAdapter.STRING.decode(reader)
            // Repeated tags append in arrival order. Input with tag 7 "a" followed by tag 7 "b"
            // yields ["a", "b"].
            7 -> xForwardedForHeaders.add(ProtoAdapter.STRING.decode(reader))
            8 -> trustedIPv4Address = ProtoAdapter.BYTES.decode(reader)
            9 -> userAgent = ProtoAdapter.STRING.decode(reader)
            10 -> headers.add(KeyValue.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return UrlInfoRequestContext(
          receivedTimestamp = receivedTimestamp,
          forwardedTimestamp = forwardedTimestamp,
          backendUri = backendUri,
          scheme = scheme,
          ffl = ffl,
          rawRemoteAddress = rawRemoteAddress,
          xForwardedForHeaders = xForwardedForHeaders,
          trustedIPv4Address = trustedIPv4Address,
          userAgent = userAgent,
          headers = headers,
          unknownFields = unknownFields
        )
      }

      // Only headers, which is redacted element by element through KeyValue.ADAPTER, and
      // unknownFields, which is cleared, are changed. Every other field is kept as it is.
      public override fun redact(value: UrlInfoRequestContext): UrlInfoRequestContext =
          value.copy(
        headers = value.headers.redactElements(KeyValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serialization version for this message class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
