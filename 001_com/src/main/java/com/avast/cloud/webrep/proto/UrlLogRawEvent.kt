/*
 * Represents one URL log event as a Wire protobuf message with twenty-seven nullable single-valued
 * fields and two repeated lists, and carries its own binary codec in the companion ADAPTER. Events
 * are produced by the constructor, by a Builder filled field by field and finished with build(),
 * by copy(), or by ADAPTER.decode, and every one of these paths ends in the primary constructor,
 * where the two lists go through immutableCopyOf. ADAPTER.encodedSize and ADAPTER.encode walk the
 * same fields in the same tag order. Bytes under tags this class does not map are kept in
 * unknownFields and written back after the known fields. equals, hashCode and toString read the
 * same field set, and hashCode caches its result in the base Message.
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

public class UrlLogRawEvent(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val uri: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#SINT64",
  )
  @JvmField
  public val timestamp: Long? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val region: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#SINT64",
  )
  @JvmField
  public val callerId: Long? = null,
  @Deprecated(message = "identity is deprecated")
  @field:WireField(
    tag = 6,
    adapter = "com.avast.cloud.webrep.proto.Identity#ADAPTER",
  )
  @JvmField
  public val identity: Identity? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
  )
  @JvmField
  public val compressedUri: ByteString? = null,
  @Deprecated(message = "compressionMethod is deprecated")
  @field:WireField(
    tag = 8,
    adapter = "com.avast.cloud.webrep.proto.CompressionMethod#ADAPTER",
  )
  @JvmField
  public val compressionMethod: CompressionMethod? = null,
  customKeyValue: List<KeyValue> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val referer: String? = null,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val windowNum: Int? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val tabNum: Int? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.avast.cloud.webrep.proto.EventType#ADAPTER",
  )
  @JvmField
  public val windowEvent: EventType? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.avast.cloud.webrep.proto.OriginType#ADAPTER",
  )
  @JvmField
  public val origin: OriginType? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  @JvmField
  public val dnl: Boolean? = null,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
  )
  @JvmField
  public val reserved: ByteString? = null,
  @field:WireField(
    tag = 17,
    adapter = "com.avast.cloud.webrep.proto.GeoIpInfo#ADAPTER",
  )
  @JvmField
  public val geoipInfo: GeoIpInfo? = null,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val version: Int? = null,
  @field:WireField(
    tag = 19,
    adapter = "com.avast.cloud.webrep.proto.Client#ADAPTER",
  )
  @JvmField
  public val client: Client? = null,
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
  )
  @JvmField
  public val originHash: Int? = null,
  @field:WireField(
    tag = 21,
    adapter = "com.avast.cloud.webrep.proto.Origin#ADAPTER",
  )
  @JvmField
  public val lastOrigin: Origin? = null,
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
  )
  @JvmField
  public val clientTimestamp: Long? = null,
  @field:WireField(
    tag = 23,
    adapter = "com.avast.cloud.webrep.proto.UrlinfoServerInfo#ADAPTER",
  )
  @JvmField
  public val serverInfo: UrlinfoServerInfo? = null,
  @field:WireField(
    tag = 26,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val userAgent: String? = null,
  @field:WireField(
    tag = 27,
    adapter = "com.avast.cloud.webrep.proto.UrlinfoFilterInfo#ADAPTER",
  )
  @JvmField
  public val filterInfo: UrlinfoFilterInfo? = null,
  @field:WireField(
    tag = 28,
    adapter = "com.avast.cloud.webrep.proto.GeoIpInfoV2#ADAPTER",
  )
  @JvmField
  public val geoipInfoV2: GeoIpInfoV2? = null,
  @field:WireField(
    tag = 29,
    adapter = "com.avast.cloud.webrep.proto.StripId#ADAPTER",
  )
  @JvmField
  public val stripId: StripId? = null,
  piiTokens: List<PiiToken> = emptyList(),
  @field:WireField(
    tag = 31,
    adapter = "com.avast.cloud.webrep.proto.OriginType#ADAPTER",
  )
  @JvmField
  public val initiating_user_action: OriginType? = null,
  @field:WireField(
    tag = 32,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
  )
  @JvmField
  public val served_from_cache: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UrlLogRawEvent, UrlLogRawEvent.Builder>(ADAPTER, unknownFields) {
  // Tag 9 is repeated: decode appends one KeyValue for each occurrence of the tag in input order,
  // duplicates included, and encode writes each element back under tag 9.
  @field:WireField(
    tag = 9,
    adapter = "com.avast.cloud.webrep.proto.KeyValue#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  // Because copy, Builder.build, decode and redact all go through the constructor, every list
  // reaching an event passes through immutableCopyOf here, with the field name as its first
  // argument.
  @JvmField
  public val customKeyValue: List<KeyValue> = immutableCopyOf("customKeyValue", customKeyValue)

  // Tag 30 is repeated in the same way: every occurrence in the input appends one PiiToken, so
  // order follows the input and repeats are kept.
  @field:WireField(
    tag = 30,
    adapter = "com.avast.cloud.webrep.proto.PiiToken#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  // equals compares this list in order, so two events holding the same tokens in a different order
  // are not equal.
  @JvmField
  public val piiTokens: List<PiiToken> = immutableCopyOf("piiTokens", piiTokens)

  // Seeds a Builder with every field and the unknown bytes, so a caller can change a few fields
  // and call build(). The list fields are assigned by reference, so the builder starts out holding
  // the same list objects as this event.
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.uri = uri
    builder.timestamp = timestamp
    builder.region = region
    builder.callerId = callerId
    builder.identity = identity
    builder.compressedUri = compressedUri
    builder.compressionMethod = compressionMethod
    builder.customKeyValue = customKeyValue
    builder.referer = referer
    builder.windowNum = windowNum
    builder.tabNum = tabNum
    builder.windowEvent = windowEvent
    builder.origin = origin
    builder.dnl = dnl
    builder.reserved = reserved
    builder.geoipInfo = geoipInfo
    builder.version = version
    builder.client = client
    builder.originHash = originHash
    builder.lastOrigin = lastOrigin
    builder.clientTimestamp = clientTimestamp
    builder.serverInfo = serverInfo
    builder.userAgent = userAgent
    builder.filterInfo = filterInfo
    builder.geoipInfoV2 = geoipInfoV2
    builder.stripId = stripId
    builder.piiTokens = piiTokens
    builder.initiating_user_action = initiating_user_action
    builder.served_from_cache = served_from_cache
    // Without this step build() would start from no unknown fields, and the rebuilt event would
    // drop every tag this class does not decode, including enum numbers that decode could not map.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Two events are equal only when their unknown bytes match as well. An event decoded from input
  // carrying an extra unknown tag therefore differs from one built with the same known fields.
  // Each comparison uses Kotlin's !=, which calls equals on nested messages and compares lists
  // element by element in order.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlLogRawEvent) return false
    if (unknownFields != other.unknownFields) return false
    if (uri != other.uri) return false
    if (timestamp != other.timestamp) return false
    if (region != other.region) return false
    if (callerId != other.callerId) return false
    if (identity != other.identity) return false
    if (compressedUri != other.compressedUri) return false
    if (compressionMethod != other.compressionMethod) return false
    if (customKeyValue != other.customKeyValue) return false
    if (referer != other.referer) return false
    if (windowNum != other.windowNum) return false
    if (tabNum != other.tabNum) return false
    if (windowEvent != other.windowEvent) return false
    if (origin != other.origin) return false
    if (dnl != other.dnl) return false
    if (reserved != other.reserved) return false
    if (geoipInfo != other.geoipInfo) return false
    if (version != other.version) return false
    if (client != other.client) return false
    if (originHash != other.originHash) return false
    if (lastOrigin != other.lastOrigin) return false
    if (clientTimestamp != other.clientTimestamp) return false
    if (serverInfo != other.serverInfo) return false
    if (userAgent != other.userAgent) return false
    if (filterInfo != other.filterInfo) return false
    if (geoipInfoV2 != other.geoipInfoV2) return false
    if (stripId != other.stripId) return false
    if (piiTokens != other.piiTokens) return false
    if (initiating_user_action != other.initiating_user_action) return false
    if (served_from_cache != other.served_from_cache) return false
    return true
  }

  // Computes the hash once and stores it in the base class's hashCode field; 0 means not yet
  // computed, so an event whose hash really is 0 is recomputed on every call. Fields are folded in
  // declaration order as result * 37 + field hash, in Int arithmetic that wraps on overflow. A
  // null field adds 0, because Kotlin's hashCode on a nullable receiver returns 0 for null.
  // Example: with unknownFields hash h and every field null, the result is h multiplied by 37
  // twenty-nine times, wrapped to 32 bits.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uri.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + region.hashCode()
      result = result * 37 + callerId.hashCode()
      result = result * 37 + identity.hashCode()
      result = result * 37 + compressedUri.hashCode()
      result = result * 37 + compressionMethod.hashCode()
      result = result * 37 + customKeyValue.hashCode()
      result = result * 37 + referer.hashCode()
      result = result * 37 + windowNum.hashCode()
      result = result * 37 + tabNum.hashCode()
      result = result * 37 + windowEvent.hashCode()
      result = result * 37 + origin.hashCode()
      result = result * 37 + dnl.hashCode()
      result = result * 37 + reserved.hashCode()
      result = result * 37 + geoipInfo.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + client.hashCode()
      result = result * 37 + originHash.hashCode()
      result = result * 37 + lastOrigin.hashCode()
      result = result * 37 + clientTimestamp.hashCode()
      result = result * 37 + serverInfo.hashCode()
      result = result * 37 + userAgent.hashCode()
      result = result * 37 + filterInfo.hashCode()
      result = result * 37 + geoipInfoV2.hashCode()
      result = result * 37 + stripId.hashCode()
      result = result * 37 + piiTokens.hashCode()
      result = result * 37 + initiating_user_action.hashCode()
      result = result * 37 + served_from_cache.hashCode()
      // Writing the value back lets later calls skip the whole chain; every field read above is a
      // val, so the inputs to the sum cannot be reassigned afterwards.
      super.hashCode = result
    }
    return result
  }

  // Lists only the fields that are set, leaving out null singular fields and empty lists. An event
  // with only timestamp = 5 and dnl = true prints UrlLogRawEvent{timestamp=5, dnl=true}, and an
  // event with nothing set prints UrlLogRawEvent{}. The four String fields go through sanitize
  // before joining. Nested messages, enums and ByteStrings use their own toString.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (uri != null) result += """uri=${sanitize(uri)}"""
    if (timestamp != null) result += """timestamp=$timestamp"""
    if (region != null) result += """region=${sanitize(region)}"""
    if (callerId != null) result += """callerId=$callerId"""
    if (identity != null) result += """identity=$identity"""
    if (compressedUri != null) result += """compressedUri=$compressedUri"""
    if (compressionMethod != null) result += """compressionMethod=$compressionMethod"""
    if (customKeyValue.isNotEmpty()) result += """customKeyValue=$customKeyValue"""
    if (referer != null) result += """referer=${sanitize(referer)}"""
    if (windowNum != null) result += """windowNum=$windowNum"""
    if (tabNum != null) result += """tabNum=$tabNum"""
    if (windowEvent != null) result += """windowEvent=$windowEvent"""
    if (origin != null) result += """origin=$origin"""
    if (dnl != null) result += """dnl=$dnl"""
    if (reserved != null) result += """reserved=$reserved"""
    if (geoipInfo != null) result += """geoipInfo=$geoipInfo"""
    if (version != null) result += """version=$version"""
    if (client != null) result += """client=$client"""
    if (originHash != null) result += """originHash=$originHash"""
    if (lastOrigin != null) result += """lastOrigin=$lastOrigin"""
    if (clientTimestamp != null) result += """clientTimestamp=$clientTimestamp"""
    if (serverInfo != null) result += """serverInfo=$serverInfo"""
    if (userAgent != null) result += """userAgent=${sanitize(userAgent)}"""
    if (filterInfo != null) result += """filterInfo=$filterInfo"""
    if (geoipInfoV2 != null) result += """geoipInfoV2=$geoipInfoV2"""
    if (stripId != null) result += """stripId=$stripId"""
    if (piiTokens.isNotEmpty()) result += """piiTokens=$piiTokens"""
    if (initiating_user_action != null) result += """initiating_user_action=$initiating_user_action"""
    if (served_from_cache != null) result += """served_from_cache=$served_from_cache"""
    return result.joinToString(prefix = "UrlLogRawEvent{", separator = ", ", postfix = "}")
  }

  // Returns a new event with the named arguments replaced and every other field, unknownFields
  // included, taken from this one. It calls the primary constructor, so the lists pass through
  // immutableCopyOf again. redact in the adapter builds on this method.
  public fun copy(
    uri: String? = this.uri,
    timestamp: Long? = this.timestamp,
    region: String? = this.region,
    callerId: Long? = this.callerId,
    identity: Identity? = this.identity,
    compressedUri: ByteString? = this.compressedUri,
    compressionMethod: CompressionMethod? = this.compressionMethod,
    customKeyValue: List<KeyValue> = this.customKeyValue,
    referer: String? = this.referer,
    windowNum: Int? = this.windowNum,
    tabNum: Int? = this.tabNum,
    windowEvent: EventType? = this.windowEvent,
    origin: OriginType? = this.origin,
    dnl: Boolean? = this.dnl,
    reserved: ByteString? = this.reserved,
    geoipInfo: GeoIpInfo? = this.geoipInfo,
    version: Int? = this.version,
    client: Client? = this.client,
    originHash: Int? = this.originHash,
    lastOrigin: Origin? = this.lastOrigin,
    clientTimestamp: Long? = this.clientTimestamp,
    serverInfo: UrlinfoServerInfo? = this.serverInfo,
    userAgent: String? = this.userAgent,
    filterInfo: UrlinfoFilterInfo? = this.filterInfo,
    geoipInfoV2: GeoIpInfoV2? = this.geoipInfoV2,
    stripId: StripId? = this.stripId,
    piiTokens: List<PiiToken> = this.piiTokens,
    initiating_user_action: OriginType? = this.initiating_user_action,
    served_from_cache: Boolean? = this.served_from_cache,
    unknownFields: ByteString = this.unknownFields,
  ): UrlLogRawEvent = UrlLogRawEvent(uri, timestamp, region, callerId, identity, compressedUri,
      compressionMethod, customKeyValue, referer, windowNum, tabNum, windowEvent, origin, dnl,
      reserved, geoipInfo, version, client, originHash, lastOrigin, clientTimestamp, serverInfo,
      userAgent, filterInfo, geoipInfoV2, stripId, piiTokens, initiating_user_action,
      served_from_cache, unknownFields)

  // Mutable counterpart used to assemble an event. Each public var starts as null or an empty
  // list, and each setter method assigns one field and returns this Builder for chaining. build()
  // turns the current state into an event. Through @JvmField, Java code can also assign the fields
  // directly as public fields.
  public class Builder : Message.Builder<UrlLogRawEvent, Builder>() {
    @JvmField
    public var uri: String? = null

    @JvmField
    public var timestamp: Long? = null

    @JvmField
    public var region: String? = null

    @JvmField
    public var callerId: Long? = null

    @JvmField
    public var identity: Identity? = null

    @JvmField
    public var compressedUri: ByteString? = null

    @JvmField
    public var compressionMethod: CompressionMethod? = null

    // Starts as an empty list rather than null to match the non-null list parameter of the
    // constructor, and build() hands it over as is.
    @JvmField
    public var customKeyValue: List<KeyValue> = listOf()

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
    public var geoipInfo: GeoIpInfo? = null

    @JvmField
    public var version: Int? = null

    @JvmField
    public var client: Client? = null

    @JvmField
    public var originHash: Int? = null

    @JvmField
    public var lastOrigin: Origin? = null

    @JvmField
    public var clientTimestamp: Long? = null

    @JvmField
    public var serverInfo: UrlinfoServerInfo? = null

    @JvmField
    public var userAgent: String? = null

    @JvmField
    public var filterInfo: UrlinfoFilterInfo? = null

    @JvmField
    public var geoipInfoV2: GeoIpInfoV2? = null

    @JvmField
    public var stripId: StripId? = null

    @JvmField
    public var piiTokens: List<PiiToken> = listOf()

    @JvmField
    public var initiating_user_action: OriginType? = null

    @JvmField
    public var served_from_cache: Boolean? = null

    /**
     * Sets the value of [uri].
     */
    public fun uri(uri: String?): Builder = apply {
      this.uri = uri
    }

    /**
     * Sets the value of [timestamp].
     */
    public fun timestamp(timestamp: Long?): Builder = apply {
      this.timestamp = timestamp
    }

    /**
     * Sets the value of [region].
     */
    public fun region(region: String?): Builder = apply {
      this.region = region
    }

    /**
     * Sets the value of [callerId].
     */
    public fun callerId(callerId: Long?): Builder = apply {
      this.callerId = callerId
    }

    /**
     * Sets the value of [identity].
     */
    @Deprecated(message = "identity is deprecated")
    public fun identity(identity: Identity?): Builder = apply {
      // The deprecated setters for identity and compressionMethod still store their values, and
      // build(), encode and decode carry tags 6 and 8 like any other field.
      this.identity = identity
    }

    /**
     * Sets the value of [compressedUri].
     */
    public fun compressedUri(compressedUri: ByteString?): Builder = apply {
      this.compressedUri = compressedUri
    }

    /**
     * Sets the value of [compressionMethod].
     */
    @Deprecated(message = "compressionMethod is deprecated")
    public fun compressionMethod(compressionMethod: CompressionMethod?): Builder = apply {
      this.compressionMethod = compressionMethod
    }

    /**
     * Sets the value of [customKeyValue].
     */
    public fun customKeyValue(customKeyValue: List<KeyValue>): Builder = apply {
      // The list is passed to checkElementsNotNull before it is stored. The list object is kept by
      // reference, so edits made to it before build() are seen by build().
      checkElementsNotNull(customKeyValue)
      this.customKeyValue = customKeyValue
    }

    /**
     * Sets the value of [referer].
     */
    public fun referer(referer: String?): Builder = apply {
      this.referer = referer
    }

    /**
     * Sets the value of [windowNum].
     */
    public fun windowNum(windowNum: Int?): Builder = apply {
      this.windowNum = windowNum
    }

    /**
     * Sets the value of [tabNum].
     */
    public fun tabNum(tabNum: Int?): Builder = apply {
      this.tabNum = tabNum
    }

    /**
     * Sets the value of [windowEvent].
     */
    public fun windowEvent(windowEvent: EventType?): Builder = apply {
      this.windowEvent = windowEvent
    }

    /**
     * Sets the value of [origin].
     */
    public fun origin(origin: OriginType?): Builder = apply {
      this.origin = origin
    }

    /**
     * Sets the value of [dnl].
     */
    public fun dnl(dnl: Boolean?): Builder = apply {
      this.dnl = dnl
    }

    /**
     * Sets the value of [reserved].
     */
    public fun reserved(reserved: ByteString?): Builder = apply {
      this.reserved = reserved
    }

    /**
     * Sets the value of [geoipInfo].
     */
    public fun geoipInfo(geoipInfo: GeoIpInfo?): Builder = apply {
      this.geoipInfo = geoipInfo
    }

    /**
     * Sets the value of [version].
     */
    public fun version(version: Int?): Builder = apply {
      this.version = version
    }

    /**
     * Sets the value of [client].
     */
    public fun client(client: Client?): Builder = apply {
      this.client = client
    }

    /**
     * Sets the value of [originHash].
     */
    public fun originHash(originHash: Int?): Builder = apply {
      this.originHash = originHash
    }

    /**
     * Sets the value of [lastOrigin].
     */
    public fun lastOrigin(lastOrigin: Origin?): Builder = apply {
      this.lastOrigin = lastOrigin
    }

    /**
     * Sets the value of [clientTimestamp].
     */
    public fun clientTimestamp(clientTimestamp: Long?): Builder = apply {
      this.clientTimestamp = clientTimestamp
    }

    /**
     * Sets the value of [serverInfo].
     */
    public fun serverInfo(serverInfo: UrlinfoServerInfo?): Builder = apply {
      this.serverInfo = serverInfo
    }

    /**
     * Sets the value of [userAgent].
     */
    public fun userAgent(userAgent: String?): Builder = apply {
      this.userAgent = userAgent
    }

    /**
     * Sets the value of [filterInfo].
     */
    public fun filterInfo(filterInfo: UrlinfoFilterInfo?): Builder = apply {
      this.filterInfo = filterInfo
    }

    /**
     * Sets the value of [geoipInfoV2].
     */
    public fun geoipInfoV2(geoipInfoV2: GeoIpInfoV2?): Builder = apply {
      this.geoipInfoV2 = geoipInfoV2
    }

    /**
     * Sets the value of [stripId].
     */
    public fun stripId(stripId: StripId?): Builder = apply {
      this.stripId = stripId
    }

    /**
     * Sets the value of [piiTokens].
     */
    public fun piiTokens(piiTokens: List<PiiToken>): Builder = apply {
      // Applies the same checkElementsNotNull step as the customKeyValue setter before piiTokens
      // is stored.
      checkElementsNotNull(piiTokens)
      this.piiTokens = piiTokens
    }

    /**
     * Sets the value of [initiating_user_action].
     */
    public fun initiating_user_action(initiating_user_action: OriginType?): Builder = apply {
      this.initiating_user_action = initiating_user_action
    }

    /**
     * Sets the value of [served_from_cache].
     */
    public fun served_from_cache(served_from_cache: Boolean?): Builder = apply {
      this.served_from_cache = served_from_cache
    }

    // Creates the event from the builder's current fields plus the unknown bytes added through
    // addUnknownFields. The builder's fields are read here, not cleared.
    public override fun build(): UrlLogRawEvent = UrlLogRawEvent(
      uri = uri,
      timestamp = timestamp,
      region = region,
      callerId = callerId,
      identity = identity,
      compressedUri = compressedUri,
      compressionMethod = compressionMethod,
      customKeyValue = customKeyValue,
      referer = referer,
      windowNum = windowNum,
      tabNum = tabNum,
      windowEvent = windowEvent,
      origin = origin,
      dnl = dnl,
      reserved = reserved,
      geoipInfo = geoipInfo,
      version = version,
      client = client,
      originHash = originHash,
      lastOrigin = lastOrigin,
      clientTimestamp = clientTimestamp,
      serverInfo = serverInfo,
      userAgent = userAgent,
      filterInfo = filterInfo,
      geoipInfoV2 = geoipInfoV2,
      stripId = stripId,
      piiTokens = piiTokens,
      initiating_user_action = initiating_user_action,
      served_from_cache = served_from_cache,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    /**
     * Declared default for compressionMethod, NONE. An absent tag 8 still decodes to null, so code
     * that needs the default has to fall back to this constant itself.
     */
    @JvmField
    public val DEFAULT_COMPRESSIONMETHOD: CompressionMethod = CompressionMethod.NONE

    /**
     * Single codec for UrlLogRawEvent. It uses length-delimited framing so an event can be nested
     * inside another message. It carries the type URL used when an event is packed into
     * google.protobuf.Any, and it follows proto2 rules.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlLogRawEvent> = object : ProtoAdapter<UrlLogRawEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlLogRawEvent::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlLogRawEvent", 
      Syntax.PROTO_2, 
      null
    ) {
      // Returns the exact byte count encode will produce: the unknown bytes plus one term per tag.
      // It must list the same fields and adapters as encode, because writers of an enclosing
      // message use this number as the length prefix, and a mismatch corrupts that message. A set
      // field costs its key plus its value. Tags up to 15 take a one-byte key, since tag 15 gives
      // 15 << 3 = 120, while tag 16 gives 128 and needs two bytes. So timestamp = -1 costs 2
      // bytes, but originHash = -1 costs 2 + 10 = 12.
      public override fun encodedSize(`value`: UrlLogRawEvent): Int = 
        value.unknownFields.size +
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.uri) +
        ProtoAdapter.SINT64.encodedSizeWithTag(2, value.timestamp) +
        ProtoAdapter.STRING.encodedSizeWithTag(4, value.region) +
        ProtoAdapter.SINT64.encodedSizeWithTag(5, value.callerId) +
        Identity.ADAPTER.encodedSizeWithTag(6, value.identity) +
        ProtoAdapter.BYTES.encodedSizeWithTag(7, value.compressedUri) +
        CompressionMethod.ADAPTER.encodedSizeWithTag(8, value.compressionMethod) +
        KeyValue.ADAPTER.asRepeated().encodedSizeWithTag(9, value.customKeyValue) +
        ProtoAdapter.STRING.encodedSizeWithTag(10, value.referer) +
        ProtoAdapter.SINT32.encodedSizeWithTag(11, value.windowNum) +
        ProtoAdapter.SINT32.encodedSizeWithTag(12, value.tabNum) +
        EventType.ADAPTER.encodedSizeWithTag(13, value.windowEvent) +
        OriginType.ADAPTER.encodedSizeWithTag(14, value.origin) +
        ProtoAdapter.BOOL.encodedSizeWithTag(15, value.dnl) +
        ProtoAdapter.BYTES.encodedSizeWithTag(16, value.reserved) +
        GeoIpInfo.ADAPTER.encodedSizeWithTag(17, value.geoipInfo) +
        ProtoAdapter.SINT32.encodedSizeWithTag(18, value.version) +
        Client.ADAPTER.encodedSizeWithTag(19, value.client) +
        ProtoAdapter.INT32.encodedSizeWithTag(20, value.originHash) +
        Origin.ADAPTER.encodedSizeWithTag(21, value.lastOrigin) +
        ProtoAdapter.INT64.encodedSizeWithTag(22, value.clientTimestamp) +
        UrlinfoServerInfo.ADAPTER.encodedSizeWithTag(23, value.serverInfo) +
        ProtoAdapter.STRING.encodedSizeWithTag(26, value.userAgent) +
        UrlinfoFilterInfo.ADAPTER.encodedSizeWithTag(27, value.filterInfo) +
        GeoIpInfoV2.ADAPTER.encodedSizeWithTag(28, value.geoipInfoV2) +
        StripId.ADAPTER.encodedSizeWithTag(29, value.stripId) +
        PiiToken.ADAPTER.asRepeated().encodedSizeWithTag(30, value.piiTokens) +
        OriginType.ADAPTER.encodedSizeWithTag(31, value.initiating_user_action) +
        ProtoAdapter.BOOL.encodedSizeWithTag(32, value.served_from_cache)

      // Writes the known fields in ascending tag order, then appends unknownFields at the end. An
      // input that had an unknown tag before tag 1 therefore comes out with that tag moved last.
      // Repeated fields are written as one tag occurrence per element through asRepeated.
      public override fun encode(writer: ProtoWriter, `value`: UrlLogRawEvent) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.uri)
        ProtoAdapter.SINT64.encodeWithTag(writer, 2, value.timestamp)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.region)
        ProtoAdapter.SINT64.encodeWithTag(writer, 5, value.callerId)
        Identity.ADAPTER.encodeWithTag(writer, 6, value.identity)
        ProtoAdapter.BYTES.encodeWithTag(writer, 7, value.compressedUri)
        CompressionMethod.ADAPTER.encodeWithTag(writer, 8, value.compressionMethod)
        KeyValue.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.customKeyValue)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.referer)
        ProtoAdapter.SINT32.encodeWithTag(writer, 11, value.windowNum)
        ProtoAdapter.SINT32.encodeWithTag(writer, 12, value.tabNum)
        EventType.ADAPTER.encodeWithTag(writer, 13, value.windowEvent)
        OriginType.ADAPTER.encodeWithTag(writer, 14, value.origin)
        ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.dnl)
        ProtoAdapter.BYTES.encodeWithTag(writer, 16, value.reserved)
        GeoIpInfo.ADAPTER.encodeWithTag(writer, 17, value.geoipInfo)
        ProtoAdapter.SINT32.encodeWithTag(writer, 18, value.version)
        Client.ADAPTER.encodeWithTag(writer, 19, value.client)
        ProtoAdapter.INT32.encodeWithTag(writer, 20, value.originHash)
        Origin.ADAPTER.encodeWithTag(writer, 21, value.lastOrigin)
        ProtoAdapter.INT64.encodeWithTag(writer, 22, value.clientTimestamp)
        UrlinfoServerInfo.ADAPTER.encodeWithTag(writer, 23, value.serverInfo)
        ProtoAdapter.STRING.encodeWithTag(writer, 26, value.userAgent)
        UrlinfoFilterInfo.ADAPTER.encodeWithTag(writer, 27, value.filterInfo)
        GeoIpInfoV2.ADAPTER.encodeWithTag(writer, 28, value.geoipInfoV2)
        StripId.ADAPTER.encodeWithTag(writer, 29, value.stripId)
        PiiToken.ADAPTER.asRepeated().encodeWithTag(writer, 30, value.piiTokens)
        OriginType.ADAPTER.encodeWithTag(writer, 31, value.initiating_user_action)
        ProtoAdapter.BOOL.encodeWithTag(writer, 32, value.served_from_cache)
        // The raw bytes kept by decode are re-emitted here, including enum numbers that could not
        // be mapped. A decode-then-encode round trip therefore keeps them, only reordered to the
        // end.
        writer.writeBytes(value.unknownFields)
      }

      // Starts every singular field at null and each list empty, then lets forEachTag read one tag
      // at a time and dispatch it. forEachTag returns the unknown bytes gathered along the way.
      // Tags not matched, such as 3, 24, 25 or any tag above 32, go to readUnknownField in the
      // else branch and end up in that result. A singular tag seen twice keeps the later value,
      // nested messages included, because each branch assigns rather than merges; repeated tags
      // append.
      public override fun decode(reader: ProtoReader): UrlLogRawEvent {
        var uri: String? = null
        var timestamp: Long? = null
        var region: String? = null
        var callerId: Long? = null
        var identity: Identity? = null
        var compressedUri: ByteString? = null
        var compressionMethod: CompressionMethod? = null
        val customKeyValue = mutableListOf<KeyValue>()
        var referer: String? = null
        var windowNum: Int? = null
        var tabNum: Int? = null
        var windowEvent: EventType? = null
        var origin: OriginType? = null
        var dnl: Boolean? = null
        var reserved: ByteString? = null
        var geoipInfo: GeoIpInfo? = null
        var version: Int? = null
        var client: Client? = null
        var originHash: Int? = null
        var lastOrigin: Origin? = null
        var clientTimestamp: Long? = null
        var serverInfo: UrlinfoServerInfo? = null
        var userAgent: String? = null
        var filterInfo: UrlinfoFilterInfo? = null
        var geoipInfoV2: GeoIpInfoV2? = null
        var stripId: StripId? = null
        val piiTokens = mutableListOf<PiiToken>()
        var initiating_user_action: OriginType? = null
        var served_from_cache: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> uri = ProtoAdapter.STRING.decode(reader)
            2 -> timestamp = ProtoAdapter.SINT64.decode(reader)
            4 -> region = ProtoAdapter.STRING.decode(reader)
            5 -> callerId = ProtoAdapter.SINT64.decode(reader)
            6 -> identity = Identity.ADAPTER.decode(reader)
            7 -> compressedUri = ProtoAdapter.BYTES.decode(reader)
            // An enum number this code does not know raises EnumConstantNotFoundException.
            // Catching it leaves compressionMethod as it was and records the number under tag 8 as
            // a varint unknown field, so it survives re-encoding. For example, tag 8 carrying a
            // number outside CompressionMethod yields compressionMethod = null, with that tag kept
            // in unknownFields.
            8 -> try {
              compressionMethod = CompressionMethod.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> customKeyValue.add(KeyValue.ADAPTER.decode(reader))
            10 -> referer = ProtoAdapter.STRING.decode(reader)
            11 -> windowNum = ProtoAdapter.SINT32.decode(reader)
            12 -> tabNum = ProtoAdapter.SINT32.decode(reader)
            // Applies the same fallback to tag 13: an unmapped EventType number is kept in
            // unknownFields instead of failing the whole decode.
            13 -> try {
              windowEvent = EventType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Applies the same fallback to tag 14 for an OriginType number with no matching
            // constant.
            14 -> try {
              origin = OriginType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            15 -> dnl = ProtoAdapter.BOOL.decode(reader)
            16 -> reserved = ProtoAdapter.BYTES.decode(reader)
            17 -> geoipInfo = GeoIpInfo.ADAPTER.decode(reader)
            18 -> version = ProtoAdapter.SINT32.decode(reader)
            19 -> client = Client.ADAPTER.decode(reader)
            20 -> originHash = ProtoAdapter.INT32.decode(reader)
            21 -> lastOrigin = Origin.ADAPTER.decode(reader)
            22 -> clientTimestamp = ProtoAdapter.INT64.decode(reader)
            23 -> serverInfo = UrlinfoServerInfo.ADAPTER.decode(reader)
            26 -> userAgent = ProtoAdapter.STRING.decode(reader)
            27 -> filterInfo = UrlinfoFilterInfo.ADAPTER.decode(reader)
            28 -> geoipInfoV2 = GeoIpInfoV2.ADAPTER.decode(reader)
            29 -> stripId = StripId.ADAPTER.decode(reader)
            30 -> piiTokens.add(PiiToken.ADAPTER.decode(reader))
            // Tag 31 uses the same OriginType adapter as tag 14, but its unmapped numbers are
            // recorded under tag 31, so the two fields stay apart in unknownFields.
            31 -> try {
              initiating_user_action = OriginType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            32 -> served_from_cache = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The lists handed over here are the mutable lists filled during the loop; the constructor
        // passes them through immutableCopyOf.
        return UrlLogRawEvent(
          uri = uri,
          timestamp = timestamp,
          region = region,
          callerId = callerId,
          identity = identity,
          compressedUri = compressedUri,
          compressionMethod = compressionMethod,
          customKeyValue = customKeyValue,
          referer = referer,
          windowNum = windowNum,
          tabNum = tabNum,
          windowEvent = windowEvent,
          origin = origin,
          dnl = dnl,
          reserved = reserved,
          geoipInfo = geoipInfo,
          version = version,
          client = client,
          originHash = originHash,
          lastOrigin = lastOrigin,
          clientTimestamp = clientTimestamp,
          serverInfo = serverInfo,
          userAgent = userAgent,
          filterInfo = filterInfo,
          geoipInfoV2 = geoipInfoV2,
          stripId = stripId,
          piiTokens = piiTokens,
          initiating_user_action = initiating_user_action,
          served_from_cache = served_from_cache,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which the eight nested message fields and both lists' elements are run
      // through their own adapters' redact, and unknownFields are dropped. The scalar, string,
      // bytes and enum fields are kept unchanged. A null nested field stays null because ?.let
      // skips the call.
      public override fun redact(`value`: UrlLogRawEvent): UrlLogRawEvent = value.copy(
        identity = value.identity?.let(Identity.ADAPTER::redact),
        customKeyValue = value.customKeyValue.redactElements(KeyValue.ADAPTER),
        geoipInfo = value.geoipInfo?.let(GeoIpInfo.ADAPTER::redact),
        client = value.client?.let(Client.ADAPTER::redact),
        lastOrigin = value.lastOrigin?.let(Origin.ADAPTER::redact),
        serverInfo = value.serverInfo?.let(UrlinfoServerInfo.ADAPTER::redact),
        filterInfo = value.filterInfo?.let(UrlinfoFilterInfo.ADAPTER::redact),
        geoipInfoV2 = value.geoipInfoV2?.let(GeoIpInfoV2.ADAPTER::redact),
        stripId = value.stripId?.let(StripId.ADAPTER::redact),
        piiTokens = value.piiTokens.redactElements(PiiToken.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixes the Java serialization version id of this class at 0.
     */
    private const val serialVersionUID: Long = 0L
  }
}
