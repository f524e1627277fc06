/*
 * Defines an immutable proto2 message with 24 optional or repeated fields, plus its binary codec
 * built on the Wire runtime. Instances are built through the primary constructor, through copy(),
 * or through the mutable Builder returned by newBuilder(). All three paths end in the constructor,
 * which stores read-only copies of the two repeated lists. The companion ADAPTER converts
 * instances to bytes and back: encodedSize and encode walk the fields in tag order and append
 * unrecognized bytes last, while decode collects fields by tag into locals before constructing the
 * message. Unknown tags and unknown enum numbers are kept in unknownFields, so decoding and then
 * re-encoding keeps them.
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

/**
 * Every instance is assembled here. identity (tag 5) and origin (tag 14) are declared directly as
 * deprecated constructor properties with their field annotations, which is why the property list
 * in the body skips tags 5 and 14. The other parameters are plain values copied into same-named
 * properties below. Every parameter defaults to null, an empty list or an empty ByteString. So a
 * no-argument instance writes nothing from encode, and its encodedSize is 0.
 */
public class UrlInfoRequest(
  uri: List<String> = emptyList(),
  callerId: Long? = null,
  locale: String? = null,
  apikey: ByteString? = null,
  @Deprecated(
    message = "identity is deprecated",
  )
  @field:WireField(
    tag = 5,
    adapter = "com.avast.cloud.webrep.proto.Identity#ADAPTER",
  )
  @JvmField
  public val identity: Identity? = null,
  visited: Boolean? = null,
  updateRequest: UpdateRequest? = null,
  requestedServices: Int? = null,
  customKeyValue: List<KeyValue> = emptyList(),
  referer: String? = null,
  windowNum: Int? = null,
  tabNum: Int? = null,
  windowEvent: EventType? = null,
  @Deprecated(
    message = "origin is deprecated",
  )
  @field:WireField(
    tag = 14,
    adapter = "com.avast.cloud.webrep.proto.OriginType#ADAPTER",
  )
  @JvmField
  public val origin: OriginType? = null,
  dnl: Boolean? = null,
  reserved: ByteString? = null,
  safeShop: Long? = null,
  client: Client? = null,
  originHash: Int? = null,
  lastOrigin: Origin? = null,
  clientTimestamp: Long? = null,
  refererDetails: RefererDetails? = null,
  initiating_user_action: OriginType? = null,
  served_from_cache: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UrlInfoRequest, UrlInfoRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Repeated field: decode appends one element per occurrence of tag 1, and encode writes one
   * tagged string per element in list order. Wire's immutableCopyOf keeps the stored list from
   * being changed through this property, whatever list the caller passed in.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
  )
  @JvmField
  public val uri: List<String> = immutableCopyOf("uri", uri)

  /**
   * Uses SINT64, which zigzag-maps the value before the varint. That keeps small negatives short:
   * -1 maps to 1 and takes one byte after the tag, where INT64 would take ten. Changing the
   * adapter changes the wire format, so the same adapter must then be used in the annotation,
   * encodedSize, encode and decode.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#SINT64",
  )
  @JvmField
  public val callerId: Long? = callerId

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val locale: String? = locale

  /**
   * Raw bytes, stored and compared as an okio ByteString. toString prints it through ByteString's
   * own formatting, not through sanitize, and redact leaves it as it is.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
  )
  @JvmField
  public val apikey: ByteString? = apikey

  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  @JvmField
  public val visited: Boolean? = visited

  @field:WireField(
    tag = 7,
    adapter = "com.avast.cloud.webrep.proto.UpdateRequest#ADAPTER",
  )
  @JvmField
  public val updateRequest: UpdateRequest? = updateRequest

  /**
   * SINT32, like windowNum and tabNum: zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3, so any value from
   * -64 to 63 fits in one varint byte.
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val requestedServices: Int? = requestedServices

  /**
   * Repeated nested messages. Each occurrence of tag 9 during decode adds one KeyValue, and redact
   * redacts each element through KeyValue.ADAPTER. The Builder setter rejects null elements before
   * the list reaches the constructor.
   */
  @field:WireField(
    tag = 9,
    adapter = "com.avast.cloud.webrep.proto.KeyValue#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  @JvmField
  public val customKeyValue: List<KeyValue> = immutableCopyOf("customKeyValue", customKeyValue)

  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val referer: String? = referer

  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val windowNum: Int? = windowNum

  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val tabNum: Int? = tabNum

  /**
   * Enum field. If the input carries a number that EventType.ADAPTER does not recognize, decode
   * leaves this property null and stores the number as an unknown varint under tag 13. Re-encoding
   * then emits the same number again, but after all the known fields.
   */
  @field:WireField(
    tag = 13,
    adapter = "com.avast.cloud.webrep.proto.EventType#ADAPTER",
  )
  @JvmField
  public val windowEvent: EventType? = windowEvent

  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  @JvmField
  public val dnl: Boolean? = dnl

  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
  )
  @JvmField
  public val reserved: ByteString? = reserved

  /**
   * Uses plain INT64, not zigzag, so any negative value encodes as a ten-byte varint. Positive
   * values up to 127 still fit in one byte.
   */
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
  )
  @JvmField
  public val safeShop: Long? = safeShop

  @field:WireField(
    tag = 18,
    adapter = "com.avast.cloud.webrep.proto.Client#ADAPTER",
  )
  @JvmField
  public val client: Client? = client

  /**
   * Uses plain INT32, unlike the SINT32 fields. A negative int is sign-extended to 64 bits, so -1
   * costs ten varint bytes where 1 costs one.
   */
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
  )
  @JvmField
  public val originHash: Int? = originHash

  @field:WireField(
    tag = 20,
    adapter = "com.avast.cloud.webrep.proto.Origin#ADAPTER",
  )
  @JvmField
  public val lastOrigin: Origin? = lastOrigin

  /**
   * Uses INT64 like safeShop. No range or unit is checked anywhere in this class, and any Long is
   * written as given.
   */
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
  )
  @JvmField
  public val clientTimestamp: Long? = clientTimestamp

  @field:WireField(
    tag = 22,
    adapter = "com.avast.cloud.webrep.proto.RefererDetails#ADAPTER",
  )
  @JvmField
  public val refererDetails: RefererDetails? = refererDetails

  /**
   * Shares the OriginType enum and its unknown-value fallback with the deprecated origin field
   * (tag 14), but it is a separate tag. Setting one has no effect on the other.
   */
  @field:WireField(
    tag = 23,
    adapter = "com.avast.cloud.webrep.proto.OriginType#ADAPTER",
  )
  @JvmField
  public val initiating_user_action: OriginType? = initiating_user_action

  @field:WireField(
    tag = 24,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  @JvmField
  public val served_from_cache: Boolean? = served_from_cache

  /**
   * Copies every field, including the two deprecated ones, into a fresh Builder. The lists are
   * handed over by reference, which is harmless because the message's lists are read-only and
   * build() passes them through the constructor again.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.uri = uri
    builder.callerId = callerId
    builder.locale = locale
    builder.apikey = apikey
    builder.identity = identity
    builder.visited = visited
    builder.updateRequest = updateRequest
    builder.requestedServices = requestedServices
    builder.customKeyValue = customKeyValue
    builder.referer = referer
    builder.windowNum = windowNum
    builder.tabNum = tabNum
    builder.windowEvent = windowEvent
    builder.origin = origin
    builder.dnl = dnl
    builder.reserved = reserved
    builder.safeShop = safeShop
    builder.client = client
    builder.originHash = originHash
    builder.lastOrigin = lastOrigin
    builder.clientTimestamp = clientTimestamp
    builder.refererDetails = refererDetails
    builder.initiating_user_action = initiating_user_action
    builder.served_from_cache = served_from_cache
    // Carries the unrecognized bytes over, so build() on an unchanged builder yields a message
    // equal to this one.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Structural equality over all 24 fields and unknownFields. Lists compare element by element and
   * nested messages through their own equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlInfoRequest) return false
    // Unknown bytes take part in equality. Two messages with the same known fields, where one was
    // decoded with an extra unrecognized tag, are not equal.
    if (unknownFields != other.unknownFields) return false
    if (uri != other.uri) return false
    if (callerId != other.callerId) return false
    if (locale != other.locale) return false
    if (apikey != other.apikey) return false
    if (identity != other.identity) return false
    if (visited != other.visited) return false
    if (updateRequest != other.updateRequest) return false
    if (requestedServices != other.requestedServices) return false
    if (customKeyValue != other.customKeyValue) return false
    if (referer != other.referer) return false
    if (windowNum != other.windowNum) return false
    if (tabNum != other.tabNum) return false
    if (windowEvent != other.windowEvent) return false
    if (origin != other.origin) return false
    if (dnl != other.dnl) return false
    if (reserved != other.reserved) return false
    if (safeShop != other.safeShop) return false
    if (client != other.client) return false
    if (originHash != other.originHash) return false
    if (lastOrigin != other.lastOrigin) return false
    if (clientTimestamp != other.clientTimestamp) return false
    if (refererDetails != other.refererDetails) return false
    if (initiating_user_action != other.initiating_user_action) return false
    if (served_from_cache != other.served_from_cache) return false
    return true
  }

  /**
   * Computes the hash once and caches it in the base class's hashCode slot. Because instances
   * never change after construction, the cached value stays valid.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks "not yet computed". A message whose real hash comes out as 0 is recomputed on
    // every call but still returns the correct value.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, and an
      // absent field adds 0. For example, starting from an empty unknownFields hash h with only
      // callerId = 5 set, the result is h·37^24 + 5·37^21, with int overflow wrapping.
      result = result * 37 + uri.hashCode()
      result = result * 37 + (callerId?.hashCode() ?: 0)
      result = result * 37 + (locale?.hashCode() ?: 0)
      result = result * 37 + (apikey?.hashCode() ?: 0)
      result = result * 37 + (identity?.hashCode() ?: 0)
      result = result * 37 + (visited?.hashCode() ?: 0)
      result = result * 37 + (updateRequest?.hashCode() ?: 0)
      result = result * 37 + (requestedServices?.hashCode() ?: 0)
      result = result * 37 + customKeyValue.hashCode()
      result = result * 37 + (referer?.hashCode() ?: 0)
      result = result * 37 + (windowNum?.hashCode() ?: 0)
      result = result * 37 + (tabNum?.hashCode() ?: 0)
      result = result * 37 + (windowEvent?.hashCode() ?: 0)
      result = result * 37 + (origin?.hashCode() ?: 0)
      result = result * 37 + (dnl?.hashCode() ?: 0)
      result = result * 37 + (reserved?.hashCode() ?: 0)
      result = result * 37 + (safeShop?.hashCode() ?: 0)
      result = result * 37 + (client?.hashCode() ?: 0)
      result = result * 37 + (originHash?.hashCode() ?: 0)
      result = result * 37 + (lastOrigin?.hashCode() ?: 0)
      result = result * 37 + (clientTimestamp?.hashCode() ?: 0)
      result = result * 37 + (refererDetails?.hashCode() ?: 0)
      result = result * 37 + (initiating_user_action?.hashCode() ?: 0)
      result = result * 37 + (served_from_cache?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists only the fields that are set, in tag order. Null values and empty lists are skipped, so
   * an all-default message prints as UrlInfoRequest{}. unknownFields are never printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings and string lists go through Wire's sanitize, so their contents cannot break the
    // comma-separated layout. Other values use their own toString.
    if (uri.isNotEmpty()) result += """uri=${sanitize(uri)}"""
    callerId?.let { result += """callerId=$it""" }
    locale?.let { result += """locale=${sanitize(it)}""" }
    apikey?.let { result += """apikey=$it""" }
    identity?.let { result += """identity=$it""" }
    visited?.let { result += """visited=$it""" }
    updateRequest?.let { result += """updateRequest=$it""" }
    requestedServices?.let { result += """requestedServices=$it""" }
    if (customKeyValue.isNotEmpty()) result += """customKeyValue=$customKeyValue"""
    referer?.let { result += """referer=${sanitize(it)}""" }
    windowNum?.let { result += """windowNum=$it""" }
    tabNum?.let { result += """tabNum=$it""" }
    windowEvent?.let { result += """windowEvent=$it""" }
    origin?.let { result += """origin=$it""" }
    dnl?.let { result += """dnl=$it""" }
    reserved?.let { result += """reserved=$it""" }
    safeShop?.let { result += """safeShop=$it""" }
    client?.let { result += """client=$it""" }
    originHash?.let { result += """originHash=$it""" }
    lastOrigin?.let { result += """lastOrigin=$it""" }
    clientTimestamp?.let { result += """clientTimestamp=$it""" }
    refererDetails?.let { result += """refererDetails=$it""" }
    initiating_user_action?.let { result += """initiating_user_action=$it""" }
    served_from_cache?.let { result += """served_from_cache=$it""" }
    return result.joinToString(prefix = "UrlInfoRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Named-argument copy: any field not passed keeps its current value. Because it calls the
   * primary constructor, the lists are copied again and the result gets a fresh, uncomputed hash
   * cache.
   */
  public fun copy(
    uri: List<String> = this.uri,
    callerId: Long? = this.callerId,
    locale: String? = this.locale,
    apikey: ByteString? = this.apikey,
    identity: Identity? = this.identity,
    visited: Boolean? = this.visited,
    updateRequest: UpdateRequest? = this.updateRequest,
    requestedServices: Int? = this.requestedServices,
    customKeyValue: List<KeyValue> = this.customKeyValue,
    referer: String? = this.referer,
    windowNum: Int? = this.windowNum,
    tabNum: Int? = this.tabNum,
    windowEvent: EventType? = this.windowEvent,
    origin: OriginType? = this.origin,
    dnl: Boolean? = this.dnl,
    reserved: ByteString? = this.reserved,
    safeShop: Long? = this.safeShop,
    client: Client? = this.client,
    originHash: Int? = this.originHash,
    lastOrigin: Origin? = this.lastOrigin,
    clientTimestamp: Long? = this.clientTimestamp,
    refererDetails: RefererDetails? = this.refererDetails,
    initiating_user_action: OriginType? = this.initiating_user_action,
    served_from_cache: Boolean? = this.served_from_cache,
    unknownFields: ByteString = this.unknownFields,
  ): UrlInfoRequest = UrlInfoRequest(uri, callerId, locale, apikey, identity, visited, updateRequest,
      requestedServices, customKeyValue, referer, windowNum, tabNum, windowEvent, origin, dnl,
      reserved, safeShop, client, originHash, lastOrigin, clientTimestamp, refererDetails,
      initiating_user_action, served_from_cache, unknownFields)

  /**
   * Mutable counterpart of the message, used by newBuilder() and by callers assembling a value
   * step by step. It holds no validation beyond the null-element checks in the two list setters.
   */
  public class Builder : Message.Builder<UrlInfoRequest, Builder>() {
    // The public fields can be assigned directly, which skips the checkElementsNotNull call made
    // by the list setter methods.
    @JvmField
    public var uri: List<String> = emptyList()

    @JvmField
    public var callerId: Long? = null

    @JvmField
    public var locale: String? = null

    @JvmField
    public var apikey: ByteString? = null

    @JvmField
    public var identity: Identity? = null

    @JvmField
    public var visited: Boolean? = null

    @JvmField
    public var updateRequest: UpdateRequest? = null

    @JvmField
    public var requestedServices: Int? = null

    @JvmField
    public var customKeyValue: List<KeyValue> = emptyList()

    @JvmField
    public var referer: String? = null

    @JvmField
    public var windowNum: Int? = null

    @JvmField
    public var tabNum: Int? = null

    @JvmField
    public var windowEvent: EventType? = null

    @JvmField
    public var origin: OriginType? = null

    @JvmField
    public var dnl: Boolean? = null

    @JvmField
    public var reserved: ByteString? = null

    @JvmField
    public var safeShop: Long? = null

    @JvmField
    public var client: Client? = null

    @JvmField
    public var originHash: Int? = null

    @JvmField
    public var lastOrigin: Origin? = null

    @JvmField
    public var clientTimestamp: Long? = null

    @JvmField
    public var refererDetails: RefererDetails? = null

    @JvmField
    public var initiating_user_action: OriginType? = null

    @JvmField
    public var served_from_cache: Boolean? = null

    // Rejects a list containing null before storing it. The list is kept by reference until
    // build() copies it.
    public fun uri(uri: List<String>): Builder {
      checkElementsNotNull(uri)
      this.uri = uri
      return this
    }

    public fun callerId(callerId: Long?): Builder {
      this.callerId = callerId
      return this
    }

    public fun locale(locale: String?): Builder {
      this.locale = locale
      return this
    }

    public fun apikey(apikey: ByteString?): Builder {
      this.apikey = apikey
      return this
    }

    @Deprecated(
      message = "identity is deprecated",
    )
    public fun identity(identity: Identity?): Builder {
      this.identity = identity
      return this
    }

    public fun visited(visited: Boolean?): Builder {
      this.visited = visited
      return this
    }

    public fun updateRequest(updateRequest: UpdateRequest?): Builder {
      this.updateRequest = updateRequest
      return this
    }

    public fun requestedServices(requestedServices: Int?): Builder {
      this.requestedServices = requestedServices
      return this
    }

    // Same null-element check as uri(). Because the list is not copied here, changes to it before
    // build() show up in the built message.
    public fun customKeyValue(customKeyValue: List<KeyValue>): Builder {
      checkElementsNotNull(customKeyValue)
      this.customKeyValue = customKeyValue
      return this
    }

    public fun referer(referer: String?): Builder {
      this.referer = referer
      return this
    }

    public fun windowNum(windowNum: Int?): Builder {
      this.windowNum = windowNum
      return this
    }

    public fun tabNum(tabNum: Int?): Builder {
      this.tabNum = tabNum
      return this
    }

    public fun windowEvent(windowEvent: EventType?): Builder {
      this.windowEvent = windowEvent
      return this
    }

    @Deprecated(
      message = "origin is deprecated",
    )
    public fun origin(origin: OriginType?): Builder {
      this.origin = origin
      return this
    }

    public fun dnl(dnl: Boolean?): Builder {
      this.dnl = dnl
      return this
    }

    public fun reserved(reserved: ByteString?): Builder {
      this.reserved = reserved
      return this
    }

    public fun safeShop(safeShop: Long?): Builder {
      this.safeShop = safeShop
      return this
    }

    public fun client(client: Client?): Builder {
      this.client = client
      return this
    }

    public fun originHash(originHash: Int?): Builder {
      this.originHash = originHash
      return this
    }

    public fun lastOrigin(lastOrigin: Origin?): Builder {
      this.lastOrigin = lastOrigin
      return this
    }

    public fun clientTimestamp(clientTimestamp: Long?): Builder {
      this.clientTimestamp = clientTimestamp
      return this
    }

    public fun refererDetails(refererDetails: RefererDetails?): Builder {
      this.refererDetails = refererDetails
      return this
    }

    public fun initiating_user_action(initiating_user_action: OriginType?): Builder {
      this.initiating_user_action = initiating_user_action
      return this
    }

    public fun served_from_cache(served_from_cache: Boolean?): Builder {
      this.served_from_cache = served_from_cache
      return this
    }

    // Produces an immutable message from the current field values. The unknown fields come from
    // buildUnknownFields(), which includes whatever newBuilder() or addUnknownFields supplied. The
    // builder can be changed and built again afterwards.
    public override fun build(): UrlInfoRequest = UrlInfoRequest(
      uri = uri,
      callerId = callerId,
      locale = locale,
      apikey = apikey,
      identity = identity,
      visited = visited,
      updateRequest = updateRequest,
      requestedServices = requestedServices,
      customKeyValue = customKeyValue,
      referer = referer,
      windowNum = windowNum,
      tabNum = tabNum,
      windowEvent = windowEvent,
      origin = origin,
      dnl = dnl,
      reserved = reserved,
      safeShop = safeShop,
      client = client,
      originHash = originHash,
      lastOrigin = lastOrigin,
      clientTimestamp = clientTimestamp,
      refererDetails = refererDetails,
      initiating_user_action = initiating_user_action,
      served_from_cache = served_from_cache,
      unknownFields = buildUnknownFields()
    )
  }

  /**
   * Holds the codec shared by every instance and the serialization version constant.
   */
  public companion object {
    /**
     * Codec for length-delimited embedding, registered under this type URL with proto2 syntax and
     * no source-file path. Nested message types are reached through their own ADAPTER constants,
     * so a change to a nested schema needs no edit here.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlInfoRequest> = object : ProtoAdapter<UrlInfoRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlInfoRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlInfoRequest", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must match exactly the number of bytes encode writes, because a message embedded in
      // another is prefixed with this length. Each encodedSizeWithTag returns 0 for a null value,
      // and a repeated adapter sums one tagged entry per element.
      public override fun encodedSize(`value`: UrlInfoRequest): Int {
        // Starts from the raw length of the unrecognized bytes, which encode copies out verbatim
        // at the end.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.uri)
        size += ProtoAdapter.SINT64.encodedSizeWithTag(2, value.callerId)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.locale)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.apikey)
        size += Identity.ADAPTER.encodedSizeWithTag(5, value.identity)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.visited)
        size += UpdateRequest.ADAPTER.encodedSizeWithTag(7, value.updateRequest)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(8, value.requestedServices)
        size += KeyValue.ADAPTER.asRepeated().encodedSizeWithTag(9, value.customKeyValue)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.referer)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(11, value.windowNum)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(12, value.tabNum)
        size += EventType.ADAPTER.encodedSizeWithTag(13, value.windowEvent)
        size += OriginType.ADAPTER.encodedSizeWithTag(14, value.origin)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(15, value.dnl)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(16, value.reserved)
        size += ProtoAdapter.INT64.encodedSizeWithTag(17, value.safeShop)
        size += Client.ADAPTER.encodedSizeWithTag(18, value.client)
        size += ProtoAdapter.INT32.encodedSizeWithTag(19, value.originHash)
        size += Origin.ADAPTER.encodedSizeWithTag(20, value.lastOrigin)
        size += ProtoAdapter.INT64.encodedSizeWithTag(21, value.clientTimestamp)
        size += RefererDetails.ADAPTER.encodedSizeWithTag(22, value.refererDetails)
        size += OriginType.ADAPTER.encodedSizeWithTag(23, value.initiating_user_action)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(24, value.served_from_cache)
        return size
      }

      // Writes the known fields in ascending tag order, skipping nulls and empty lists, and then
      // appends the unknown bytes. Any field added to the message has to be added here, in
      // encodedSize, in decode and in redact together.
      public override fun encode(writer: ProtoWriter, `value`: UrlInfoRequest) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.uri)
        ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.callerId)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.locale)
        ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.apikey)
        Identity.ADAPTER.encodeWithTag(writer, 5, value.identity)
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.visited)
        UpdateRequest.ADAPTER.encodeWithTag(writer, 7, value.updateRequest)
        ProtoAdapter.SINT32.encodeWithTag(writer, 8, value.requestedServices)
        KeyValue.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.customKeyValue)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.referer)
        ProtoAdapter.SINT32.encodeWithTag(writer, 11, value.windowNum)
        ProtoAdapter.SINT32.encodeWithTag(writer, 12, value.tabNum)
        EventType.ADAPTER.encodeWithTag(writer, 13, value.windowEvent)
        OriginType.ADAPTER.encodeWithTag(writer, 14, value.origin)
        ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.dnl)
        ProtoAdapter.BYTES.encodeWithTag(writer, 16, value.reserved)
        ProtoAdapter.INT64.encodeWithTag(writer, 17, value.safeShop)
        Client.ADAPTER.encodeWithTag(writer, 18, value.client)
        ProtoAdapter.INT32.encodeWithTag(writer, 19, value.originHash)
        Origin.ADAPTER.encodeWithTag(writer, 20, value.lastOrigin)
        ProtoAdapter.INT64.encodeWithTag(writer, 21, value.clientTimestamp)
        RefererDetails.ADAPTER.encodeWithTag(writer, 22, value.refererDetails)
        OriginType.ADAPTER.encodeWithTag(writer, 23, value.initiating_user_action)
        ProtoAdapter.BOOL.encodeWithTag(writer, 24, value.served_from_cache)
        // Preserved bytes always come after the known fields. A decoded message whose unknown tags
        // sat between known ones therefore re-encodes with a different byte order but the same
        // content.
        writer.writeBytes(value.unknownFields)
      }

      // Reads tags until the end of this message's bytes, fills local variables, and builds the
      // message once at the end. Fields absent from the input stay null or empty.
      public override fun decode(reader: ProtoReader): UrlInfoRequest {
        // The repeated fields accumulate across the whole read, so occurrences of tags 1 and 9 may
        // appear anywhere in the input, interleaved with other tags.
        val uri = mutableListOf<String>()
        val customKeyValue = mutableListOf<KeyValue>()
        var callerId: Long? = null
        var locale: String? = null
        var apikey: ByteString? = null
        var identity: Identity? = null
        var visited: Boolean? = null
        var updateRequest: UpdateRequest? = null
        var requestedServices: Int? = null
        var referer: String? = null
        var windowNum: Int? = null
        var tabNum: Int? = null
        var windowEvent: EventType? = null
        var origin: OriginType? = null
        var dnl: Boolean? = null
        var reserved: ByteString? = null
        var safeShop: Long? = null
        var client: Client? = null
        var originHash: Int? = null
        var lastOrigin: Origin? = null
        var clientTimestamp: Long? = null
        var refererDetails: RefererDetails? = null
        var initiating_user_action: OriginType? = null
        var served_from_cache: Boolean? = null
        // forEachTag returns the bytes of every tag that the when block passes to readUnknownField
        // or records with addUnknownField. Those bytes become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uri.add(ProtoAdapter.STRING.decode(reader))
            // For a singular field seen more than once, each assignment overwrites the previous
            // one, so the last occurrence wins.
            2 -> callerId = ProtoAdapter.SINT64.decode(reader)
            3 -> locale = ProtoAdapter.STRING.decode(reader)
            4 -> apikey = ProtoAdapter.BYTES.decode(reader)
            5 -> identity = Identity.ADAPTER.decode(reader)
            6 -> visited = ProtoAdapter.BOOL.decode(reader)
            // Nested message fields are replaced, not merged: if tag 7 appears twice, only the
            // second UpdateRequest is kept and the fields of the first are lost.
            7 -> updateRequest = UpdateRequest.ADAPTER.decode(reader)
            8 -> requestedServices = ProtoAdapter.SINT32.decode(reader)
            9 -> customKeyValue.add(KeyValue.ADAPTER.decode(reader))
            10 -> referer = ProtoAdapter.STRING.decode(reader)
            11 -> windowNum = ProtoAdapter.SINT32.decode(reader)
            12 -> tabNum = ProtoAdapter.SINT32.decode(reader)
            // An enum number with no matching constant throws EnumConstantNotFoundException.
            // Catching it keeps the decode going: the field stays null and the raw number is kept
            // as a varint unknown field under tag 13. For example, a value of 99 leaves
            // windowEvent null and re-encodes as tag 13 with 99.
            13 -> try {
              windowEvent = EventType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Same unknown-enum fallback as tag 13, applied to the deprecated origin field.
            14 -> try {
              origin = OriginType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            15 -> dnl = ProtoAdapter.BOOL.decode(reader)
            16 -> reserved = ProtoAdapter.BYTES.decode(reader)
            17 -> safeShop = ProtoAdapter.INT64.decode(reader)
            18 -> client = Client.ADAPTER.decode(reader)
            19 -> originHash = ProtoAdapter.INT32.decode(reader)
            20 -> lastOrigin = Origin.ADAPTER.decode(reader)
            21 -> clientTimestamp = ProtoAdapter.INT64.decode(reader)
            22 -> refererDetails = RefererDetails.ADAPTER.decode(reader)
            // Same fallback for tag 23. The number is recorded under tag 23, not 14, even though
            // both fields use OriginType.
            23 -> try {
              initiating_user_action = OriginType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            24 -> served_from_cache = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Passes the mutable lists into the constructor, which takes read-only copies of them, so
        // the locals cannot change the result afterwards.
        return UrlInfoRequest(
          uri = uri,
          callerId = callerId,
          locale = locale,
          apikey = apikey,
          identity = identity,
          visited = visited,
          updateRequest = updateRequest,
          requestedServices = requestedServices,
          customKeyValue = customKeyValue,
          referer = referer,
          windowNum = windowNum,
          tabNum = tabNum,
          windowEvent = windowEvent,
          origin = origin,
          dnl = dnl,
          reserved = reserved,
          safeShop = safeShop,
          client = client,
          originHash = originHash,
          lastOrigin = lastOrigin,
          clientTimestamp = clientTimestamp,
          refererDetails = refererDetails,
          initiating_user_action = initiating_user_action,
          served_from_cache = served_from_cache,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which every nested message field is redacted through its own adapter,
      // each KeyValue element is redacted, and unknownFields are cleared. Scalar, string, enum and
      // bytes fields are copied unchanged, because none of them is marked as redacted here.
      public override fun redact(`value`: UrlInfoRequest): UrlInfoRequest = value.copy(
        identity = value.identity?.let(Identity.ADAPTER::redact),
        updateRequest = value.updateRequest?.let(UpdateRequest.ADAPTER::redact),
        customKeyValue = value.customKeyValue.redactElements(KeyValue.ADAPTER),
        client = value.client?.let(Client.ADAPTER::redact),
        lastOrigin = value.lastOrigin?.let(Origin.ADAPTER::redact),
        refererDetails = value.refererDetails?.let(RefererDetails.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version id to 0, so serialized forms stay compatible as long as
     * this value is left unchanged.
     */
    private const val serialVersionUID: Long = 0L
  }
}
