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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DomainInfoRequest(
  domain: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#SINT64"
  )
  @JvmField
  val callerId: Long? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val apikey: ByteString? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.avast.cloud.webrep.proto.AvastIdentity#ADAPTER"
  )
  @JvmField
  val identity: AvastIdentity? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DomainInfoRequest, DomainInfoRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * The domain list is declared in the body rather than the constructor so the incoming list can
   * be wrapped by immutableCopyOf; later changes to a caller's list do not reach the message, and
   * the copy is labelled "domain" for its null checks.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED
  )
  @JvmField
  val domain: List<String> = immutableCopyOf("domain", domain)

  /**
   * Carries every field and the preserved unknown fields into a new Builder, so rebuilding a
   * decoded message keeps tags this class does not know.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.domain = domain
    builder.callerId = callerId
    builder.apikey = apikey
    builder.identity = identity
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * The copy goes back through the primary constructor, so the domain list is copied and checked
   * again.
   */
  fun copy(
    domain: List<String> = this.domain,
    callerId: Long? = this.callerId,
    apikey: ByteString? = this.apikey,
    identity: AvastIdentity? = this.identity,
    unknownFields: ByteString = this.unknownFields
  ): DomainInfoRequest = DomainInfoRequest(domain, callerId, apikey, identity, unknownFields)

  /**
   * Unknown fields take part in equality, so two messages with equal known fields but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DomainInfoRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (domain != other.domain) return false
    if (callerId != other.callerId) return false
    if (apikey != other.apikey) return false
    if (identity != other.identity) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, which holds 0 until the first call. A
   * null field adds 0. If the combined value happens to be 0, it is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + domain.hashCode()
      result = result * 37 + (callerId?.hashCode() ?: 0)
      result = result * 37 + (apikey?.hashCode() ?: 0)
      result = result * 37 + (identity?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Empty lists and null fields are left out. For example, a message with only callerId 7 prints
   * as DomainInfoRequest{callerId=7}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (domain.isNotEmpty()) result += """domain=${sanitize(domain)}"""
    if (callerId != null) result += """callerId=$callerId"""
    if (apikey != null) result += """apikey=$apikey"""
    if (identity != null) result += """identity=$identity"""
    return result.joinToString(prefix = "DomainInfoRequest{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<DomainInfoRequest, Builder>() {
    @JvmField
    var domain: List<String> = emptyList()

    @JvmField
    var callerId: Long? = null

    @JvmField
    var apikey: ByteString? = null

    @JvmField
    var identity: AvastIdentity? = null

    /**
     * checkElementsNotNull rejects a list with null elements. Assigning the public field directly
     * skips that check until build() runs the constructor copy.
     */
    fun domain(domain: List<String>): Builder {
      checkElementsNotNull(domain)
      this.domain = domain
      return this
    }

    fun callerId(callerId: Long?): Builder {
      this.callerId = callerId
      return this
    }

    fun apikey(apikey: ByteString?): Builder {
      this.apikey = apikey
      return this
    }

    fun identity(identity: AvastIdentity?): Builder {
      this.identity = identity
      return this
    }

    /**
     * buildUnknownFields supplies the bytes gathered through addUnknownFields, so they survive a
     * newBuilder/build round trip.
     */
    override fun build(): DomainInfoRequest = DomainInfoRequest(
      domain = domain,
      callerId = callerId,
      apikey = apikey,
      identity = identity,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DomainInfoRequest> = object : ProtoAdapter<DomainInfoRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DomainInfoRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.DomainInfoRequest", 
      Syntax.PROTO_2, 
      null
    ) {
      // The result must equal the bytes encode writes. Each WithTag call counts a null optional as
      // zero bytes, and the repeated string adds one tag and length per element.
      override fun encodedSize(value: DomainInfoRequest): Int {
        var size = value.unknownFields.size
        size += STRING.asRepeated().encodedSizeWithTag(1, value.domain)
        size += SINT64.encodedSizeWithTag(2, value.callerId)
        size += BYTES.encodedSizeWithTag(3, value.apikey)
        size += AvastIdentity.ADAPTER.encodedSizeWithTag(4, value.identity)
        return size
      }

      // Fields are written in tag order, with unknown fields appended raw at the end. Tag 2 uses
      // SINT64, which zigzag-encodes values so small negative ids stay short.
      override fun encode(writer: ProtoWriter, value: DomainInfoRequest) {
        STRING.asRepeated().encodeWithTag(writer, 1, value.domain)
        SINT64.encodeWithTag(writer, 2, value.callerId)
        BYTES.encodeWithTag(writer, 3, value.apikey)
        AvastIdentity.ADAPTER.encodeWithTag(writer, 4, value.identity)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DomainInfoRequest {
        val domain = mutableListOf<String>()
        var callerId: Long? = null
        var apikey: ByteString? = null
        var identity: AvastIdentity? = null
        // forEachTag reads each field until the message ends and returns the bytes kept by
        // readUnknownField for tags it does not recognise.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one domain, so repeated entries keep their wire
            // order.
            1 -> domain += STRING.decode(reader)
            // For the single-valued tags, a repeated occurrence overwrites the earlier value, so
            // the last one on the wire wins.
            2 -> callerId = SINT64.decode(reader)
            3 -> apikey = BYTES.decode(reader)
            4 -> identity = AvastIdentity.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DomainInfoRequest(
          domain = domain,
          callerId = callerId,
          apikey = apikey,
          identity = identity,
          unknownFields = unknownFields
        )
      }

      // Redaction drops all unknown fields and passes a present identity through its own adapter's
      // redact. The domain list, callerId and apikey are copied unchanged.
      override fun redact(value: DomainInfoRequest): DomainInfoRequest = value.copy(
        identity = value.identity?.let(AvastIdentity.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
