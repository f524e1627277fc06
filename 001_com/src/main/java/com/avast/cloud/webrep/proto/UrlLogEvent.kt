/*
 * Models one URL log record as an immutable protocol buffer message holding optional scalars,
 * nested messages, enums and one repeated KeyValue list, and converts it to and from proto2 wire
 * bytes. The ADAPTER in the companion object drives all I/O: decode fills local variables tag by
 * tag and then calls the constructor, encode writes each field under its tag, and encodedSize must
 * agree with encode byte for byte. Builder and copy are the two ways to derive a changed instance,
 * and newBuilder seeds a Builder from an existing message. Bytes under tags the adapter does not
 * recognise travel in unknownFields and are written back on encode, so a decode-then-encode round
 * trip keeps them.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor property maps to the protobuf tag in its WireField annotation. The tags run
 * from 1 to 31 with 3, 24 and 25 absent, so those numbers reach decode's else branch and end up in
 * unknownFields. An absent optional field is null, not a protobuf default value. timestamp and
 * callerId use SINT64 (zigzag) while clientTimestamp uses INT64, so a value of -1 costs one
 * payload byte in the first two and ten in the third. identity and compressionMethod are marked
 * deprecated but still take part in encode, decode, equals and redact.
 */
class UrlLogEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val uri: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#SINT64"
    )
    @JvmField
    val timestamp: Long? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val region: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#SINT64"
    )
    @JvmField
    val callerId: Long? = null,
    @Deprecated(
      message = "identity is deprecated"
    )
    @field:WireField(
        tag = 6,
        adapter = "com.avast.cloud.webrep.proto.Identity#ADAPTER"
    )
    @JvmField
    val identity: Identity? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    @JvmField
    val compressedUri: ByteString? = null,
    @Deprecated(
      message = "compressionMethod is deprecated"
    )
    @field:WireField(
        tag = 8,
        adapter = "com.avast.cloud.webrep.proto.CompressionMethod#ADAPTER"
    )
    @JvmField
    val compressionMethod: CompressionMethod? = null,
    customKeyValue: List<KeyValue> = emptyList(),
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val referer: String? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val windowNum: Int? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val tabNum: Int? = null,
    @field:WireField(
        tag = 13,
        adapter = "com.avast.cloud.webrep.proto.EventType#ADAPTER"
    )
    @JvmField
    val windowEvent: EventType? = null,
    @field:WireField(
        tag = 14,
        adapter = "com.avast.cloud.webrep.proto.OriginType#ADAPTER"
    )
    @JvmField
    val origin: OriginType? = null,
    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    @JvmField
    val dnl: Boolean? = null,
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    @JvmField
    val reserved: ByteString? = null,
    @field:WireField(
        tag = 17,
        adapter = "com.avast.cloud.webrep.proto.GeoIpInfo#ADAPTER"
    )
    @JvmField
    val geoipInfo: GeoIpInfo? = null,
    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#SINT32"
    )
    @JvmField
    val version: Int? = null,
    @field:WireField(
        tag = 19,
        adapter = "com.avast.cloud.webrep.proto.Client#ADAPTER"
    )
    @JvmField
    val client: Client? = null,
    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    @JvmField
    val originHash: Int? = null,
    @field:WireField(
        tag = 21,
        adapter = "com.avast.cloud.webrep.proto.Origin#ADAPTER"
    )
    @JvmField
    val lastOrigin: Origin? = null,
    @field:WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    @JvmField
    val clientTimestamp: Long? = null,
    @field:WireField(
        tag = 23,
        adapter = "com.avast.cloud.webrep.proto.UrlinfoServerInfo#ADAPTER"
    )
    @JvmField
    val serverInfo: UrlinfoServerInfo? = null,
    @field:WireField(
        tag = 26,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    @JvmField
    val userAgent: String? = null,
    @field:WireField(
        tag = 27,
        adapter = "com.avast.cloud.webrep.proto.UrlinfoFilterInfo#ADAPTER"
    )
    @JvmField
    val filterInfo: UrlinfoFilterInfo? = null,
    @field:WireField(
        tag = 28,
        adapter = "com.avast.cloud.webrep.proto.GeoIpInfoV2#ADAPTER"
    )
    @JvmField
    val geoipInfoV2: GeoIpInfoV2? = null,
    @field:WireField(
        tag = 29,
        adapter = "com.avast.cloud.webrep.proto.StripId#ADAPTER"
    )
    @JvmField
    val stripId: StripId? = null,
    @field:WireField(
        tag = 30,
        adapter = "com.avast.cloud.webrep.proto.OriginType#ADAPTER"
    )
    @JvmField
    val initiating_user_action: OriginType? = null,
    @field:WireField(
        tag = 31,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    @JvmField
    val served_from_cache: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UrlLogEvent, UrlLogEvent.Builder>(ADAPTER, unknownFields) {
  // Repeated field for tag 9, declared in the body rather than as a constructor property so that
  // the argument passes through immutableCopyOf before it is stored. equals, hashCode, encode and
  // redact all read this stored list, not the constructor argument.
  @field:WireField(
      tag = 9,
      adapter = "com.avast.cloud.webrep.proto.KeyValue#ADAPTER",
      label = WireField.Label.REPEATED
  )
  @JvmField
  val customKeyValue: List<KeyValue> = immutableCopyOf("customKeyValue", customKeyValue)

  // Returns a Builder holding every current field plus the unknown bytes, so calling build() on an
  // unchanged builder yields a message with the same field values and the same unknown bytes.
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.uri = uri
    builder.timestamp = timestamp
    builder.region = region
    builder.callerId = callerId
    builder.identity = identity
    builder.compressedUri = compressedUri
    builder.compressionMethod = compressionMethod
    // Assigned directly rather than through the customKeyValue(...) setter, so
    // checkElementsNotNull does not run here; the list already went through immutableCopyOf in the
    // constructor.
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
    builder.initiating_user_action = initiating_user_action
    builder.served_from_cache = served_from_cache
    // Without this step, the unknown tags kept by decode would be dropped when the message is
    // rebuilt from the builder.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  // Every parameter defaults to this instance's value, so copy(tabNum = 2) returns a new message
  // that differs only in tabNum and leaves this one untouched. The new instance runs the
  // constructor again, including the immutableCopyOf step for customKeyValue. redact in the
  // adapter is built on this function.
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
    initiating_user_action: OriginType? = this.initiating_user_action,
    served_from_cache: Boolean? = this.served_from_cache,
    unknownFields: ByteString = this.unknownFields,
  ): UrlLogEvent = UrlLogEvent(
      uri=uri,
      timestamp=timestamp,
      region=region,
      callerId=callerId,
      identity=identity,
      compressedUri=compressedUri,
      compressionMethod=compressionMethod,
      customKeyValue=customKeyValue,
      referer=referer,
      windowNum=windowNum,
      tabNum=tabNum,
      windowEvent=windowEvent,
      origin=origin,
      dnl=dnl,
      reserved=reserved,
      geoipInfo=geoipInfo,
      version=version,
      client=client,
      originHash=originHash,
      lastOrigin=lastOrigin,
      clientTimestamp=clientTimestamp,
      serverInfo=serverInfo,
      userAgent=userAgent,
      filterInfo=filterInfo,
      geoipInfoV2=geoipInfoV2,
      stripId=stripId,
      initiating_user_action=initiating_user_action,
      served_from_cache=served_from_cache,
      unknownFields=unknownFields
  )


  // Compares unknownFields first and then every field in declaration order, returning false at the
  // first difference. Two messages with the same known fields but different unrecognised bytes are
  // therefore not equal. Nested messages and the KeyValue list compare through their own equals.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlLogEvent) return false
    // Checked before the known fields, so a message re-encoded with extra unknown tags never
    // equals its source.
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
    if (initiating_user_action != other.initiating_user_action) return false
    if (served_from_cache != other.served_from_cache) return false
    return true
  }

  // Caches the result in the base class's hashCode slot, where 0 means not yet computed; a message
  // whose combined hash really is 0 is recomputed on every call. Each step is result = result * 37
  // + fieldHash, in the same field order as equals: if result is 2 and the next field hash is 5,
  // result becomes 79. Int overflow simply wraps. Null fields add 0 through Kotlin's nullable
  // hashCode extension.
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
      result = result * 37 + initiating_user_action.hashCode()
      result = result * 37 + served_from_cache.hashCode()
      // Stored only after all fields are folded in, so a partly computed value is never cached.
      super.hashCode = result
    }
    return result
  }

  // Lists only fields that are set: null scalars and an empty customKeyValue are skipped, and
  // String fields pass through sanitize before printing. A message with only windowNum = 1 and
  // tabNum = 3 prints UrlLogEvent{windowNum=1, tabNum=3}, and one with nothing set prints
  // UrlLogEvent{}. unknownFields is never printed.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (uri != null) result += """uri=${sanitize(uri)}"""
    if (timestamp != null) result += """timestamp=$timestamp"""
    if (region != null) result += """region=${sanitize(region)}"""
    if (callerId != null) result += """callerId=$callerId"""
    if (identity != null) result += """identity=$identity"""
    if (compressedUri != null) result += """compressedUri=$compressedUri"""
    if (compressionMethod != null) result += """compressionMethod=$compressionMethod"""
    // Tested with isNotEmpty because the repeated field is never null, only empty.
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
    if (initiating_user_action != null) result += """initiating_user_action=$initiating_user_action"""
    if (served_from_cache != null) result += """served_from_cache=$served_from_cache"""
    return result.joinToString(prefix = "UrlLogEvent{", separator = ", ", postfix = "}")
  }

  // Mutable counterpart of the message for step-by-step construction. Each setter assigns one
  // field and returns this for chaining, and build() creates the immutable message. The public
  // fields can also be set directly, which skips any check that a setter performs.
  public class Builder : Message.Builder<UrlLogEvent, Builder>() {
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

    /**
     * Starts as an empty list rather than null, matching the message, where the repeated field is
     * never null.
     */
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
    public var initiating_user_action: OriginType? = null

    @JvmField
    public var served_from_cache: Boolean? = null

    public fun uri(uri: String?): Builder {
      this.uri = uri
      return this
    }

    public fun timestamp(timestamp: Long?): Builder {
      this.timestamp = timestamp
      return this
    }

    public fun region(region: String?): Builder {
      this.region = region
      return this
    }

    public fun callerId(callerId: Long?): Builder {
      this.callerId = callerId
      return this
    }

    /**
     * Deprecated like the matching constructor property; the setter still stores the value, and
     * encode still writes it under tag 6.
     */
    @Deprecated(
      message = "identity is deprecated"
    )
    public fun identity(identity: Identity?): Builder {
      this.identity = identity
      return this
    }

    public fun compressedUri(compressedUri: ByteString?): Builder {
      this.compressedUri = compressedUri
      return this
    }

    /**
     * Deprecated, but a value set here is still encoded under tag 8 and compared in equals.
     */
    @Deprecated(
      message = "compressionMethod is deprecated"
    )
    public fun compressionMethod(compressionMethod: CompressionMethod?): Builder {
      this.compressionMethod = compressionMethod
      return this
    }

    /**
     * Rejects a list containing null elements before storing it. The list is kept by reference
     * until build() hands it to the constructor, which passes it through immutableCopyOf.
     */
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

    public fun geoipInfo(geoipInfo: GeoIpInfo?): Builder {
      this.geoipInfo = geoipInfo
      return this
    }

    public fun version(version: Int?): Builder {
      this.version = version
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

    public fun serverInfo(serverInfo: UrlinfoServerInfo?): Builder {
      this.serverInfo = serverInfo
      return this
    }

    public fun userAgent(userAgent: String?): Builder {
      this.userAgent = userAgent
      return this
    }

    public fun filterInfo(filterInfo: UrlinfoFilterInfo?): Builder {
      this.filterInfo = filterInfo
      return this
    }

    public fun geoipInfoV2(geoipInfoV2: GeoIpInfoV2?): Builder {
      this.geoipInfoV2 = geoipInfoV2
      return this
    }

    public fun stripId(stripId: StripId?): Builder {
      this.stripId = stripId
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

    /**
     * Creates the message from the current field values. buildUnknownFields supplies the bytes
     * added through addUnknownFields, such as those carried over by newBuilder.
     */
    public override fun build(): UrlLogEvent = UrlLogEvent(
      uri=uri,
      timestamp=timestamp,
      region=region,
      callerId=callerId,
      identity=identity,
      compressedUri=compressedUri,
      compressionMethod=compressionMethod,
      customKeyValue=customKeyValue,
      referer=referer,
      windowNum=windowNum,
      tabNum=tabNum,
      windowEvent=windowEvent,
      origin=origin,
      dnl=dnl,
      reserved=reserved,
      geoipInfo=geoipInfo,
      version=version,
      client=client,
      originHash=originHash,
      lastOrigin=lastOrigin,
      clientTimestamp=clientTimestamp,
      serverInfo=serverInfo,
      userAgent=userAgent,
      filterInfo=filterInfo,
      geoipInfoV2=geoipInfoV2,
      stripId=stripId,
      initiating_user_action=initiating_user_action,
      served_from_cache=served_from_cache,
      unknownFields=buildUnknownFields()
    )
  }

  public companion object {
    /**
     * Codec shared by every instance through the Message base constructor. LENGTH_DELIMITED means
     * that when this message is embedded in another one, it is written as a length prefix followed
     * by its body. PROTO_2 records the schema syntax.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlLogEvent> = object : ProtoAdapter<UrlLogEvent>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlLogEvent::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlLogEvent", 
      PROTO_2, 
      null
    ) {
      // Sums the tagged size of every field plus the raw unknown bytes. The total has to equal
      // what encode writes, because a length prefix for a nested message is sized from it. A field
      // added to encode must therefore be added here with the same tag and adapter.
      public override fun encodedSize(value: UrlLogEvent): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.uri)
        size += ProtoAdapter.SINT64.encodedSizeWithTag(2, value.timestamp)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.region)
        size += ProtoAdapter.SINT64.encodedSizeWithTag(5, value.callerId)
        size += Identity.ADAPTER.encodedSizeWithTag(6, value.identity)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(7, value.compressedUri)
        size += CompressionMethod.ADAPTER.encodedSizeWithTag(8, value.compressionMethod)
        // asRepeated wraps the element adapter so that each KeyValue counts as its own tag-9
        // record, one per list element. This matches decode, which appends one element for each
        // tag 9 it sees.
        size += KeyValue.ADAPTER.asRepeated().encodedSizeWithTag(9, value.customKeyValue)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.referer)
        // SINT32 zigzag keeps small negative window and tab numbers short; for example, -1 maps to
        // 1 and takes one payload byte.
        size += ProtoAdapter.SINT32.encodedSizeWithTag(11, value.windowNum)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(12, value.tabNum)
        size += EventType.ADAPTER.encodedSizeWithTag(13, value.windowEvent)
        size += OriginType.ADAPTER.encodedSizeWithTag(14, value.origin)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(15, value.dnl)
        size += ProtoAdapter.BYTES.encodedSizeWithTag(16, value.reserved)
        size += GeoIpInfo.ADAPTER.encodedSizeWithTag(17, value.geoipInfo)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(18, value.version)
        size += Client.ADAPTER.encodedSizeWithTag(19, value.client)
        // INT32 writes a negative hash sign-extended as a 64-bit varint, so any negative
        // originHash takes ten payload bytes.
        size += ProtoAdapter.INT32.encodedSizeWithTag(20, value.originHash)
        size += Origin.ADAPTER.encodedSizeWithTag(21, value.lastOrigin)
        size += ProtoAdapter.INT64.encodedSizeWithTag(22, value.clientTimestamp)
        size += UrlinfoServerInfo.ADAPTER.encodedSizeWithTag(23, value.serverInfo)
        size += ProtoAdapter.STRING.encodedSizeWithTag(26, value.userAgent)
        size += UrlinfoFilterInfo.ADAPTER.encodedSizeWithTag(27, value.filterInfo)
        size += GeoIpInfoV2.ADAPTER.encodedSizeWithTag(28, value.geoipInfoV2)
        size += StripId.ADAPTER.encodedSizeWithTag(29, value.stripId)
        size += OriginType.ADAPTER.encodedSizeWithTag(30, value.initiating_user_action)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(31, value.served_from_cache)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last. After a
      // decode-then-encode round trip, any unrecognised fields move to the end of the message even
      // if they came earlier in the input. Protobuf readers accept fields in any order, so this
      // changes the bytes but not the meaning.
      public override fun encode(writer: ProtoWriter, `value`: UrlLogEvent) {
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
        OriginType.ADAPTER.encodeWithTag(writer, 30, value.initiating_user_action)
        ProtoAdapter.BOOL.encodeWithTag(writer, 31, value.served_from_cache)
        // Written last so that the unknown bytes kept by decode, or added through the builder, are
        // re-emitted exactly as stored.
        writer.writeBytes(value.unknownFields)
      }

      // Starts every field as null and the repeated list as empty, then lets forEachTag feed each
      // tag to the when block. An optional field seen twice keeps the last value read, while tag 9
      // appends on each occurrence. forEachTag returns the bytes of the tags passed to
      // addUnknownField or readUnknownField, and these become unknownFields.
      public override fun decode(reader: ProtoReader): UrlLogEvent {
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
            // For the enum tags 8, 13, 14 and 30, a number with no matching constant throws
            // EnumConstantNotFoundException. The catch records that number as an unknown VARINT
            // field under the same tag, so the property stays null but the number is written back
            // on encode. For example, a number that EventType has no constant for, arriving under
            // tag 13, leaves windowEvent null and keeps tag 13 with that number in unknownFields.
            8 -> try {
              compressionMethod = CompressionMethod.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Adds one KeyValue per occurrence, keeping the input order.
            9 -> customKeyValue.add(KeyValue.ADAPTER.decode(reader))
            10 -> referer = ProtoAdapter.STRING.decode(reader)
            11 -> windowNum = ProtoAdapter.SINT32.decode(reader)
            12 -> tabNum = ProtoAdapter.SINT32.decode(reader)
            13 -> try {
              windowEvent = EventType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            14 -> try {
              origin = OriginType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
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
            // OriginType appears under both tag 14 and tag 30, and each tag gets its own catch, so
            // an unknown number under one tag does not affect the other.
            30 -> try {
              initiating_user_action = OriginType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            31 -> served_from_cache = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Goes through the same constructor as hand-built messages, so the decoded list also
        // passes through immutableCopyOf.
        return UrlLogEvent(
          uri=uri,
          timestamp=timestamp,
          region=region,
          callerId=callerId,
          identity=identity,
          compressedUri=compressedUri,
          compressionMethod=compressionMethod,
          customKeyValue=customKeyValue,
          referer=referer,
          windowNum=windowNum,
          tabNum=tabNum,
          windowEvent=windowEvent,
          origin=origin,
          dnl=dnl,
          reserved=reserved,
          geoipInfo=geoipInfo,
          version=version,
          client=client,
          originHash=originHash,
          lastOrigin=lastOrigin,
          clientTimestamp=clientTimestamp,
          serverInfo=serverInfo,
          userAgent=userAgent,
          filterInfo=filterInfo,
          geoipInfoV2=geoipInfoV2,
          stripId=stripId,
          initiating_user_action=initiating_user_action,
          served_from_cache=served_from_cache,
          unknownFields=unknownFields
        )
      }

      // Returns a copy in which the nine nested-message fields (identity, the KeyValue list, both
      // geo fields, client, lastOrigin, serverInfo, filterInfo and stripId) go through their own
      // adapters' redact, and unknownFields is emptied. Null nested fields stay null through
      // ?.let. Scalar, string, bytes and enum fields such as uri and userAgent are copied
      // unchanged, since none of the annotations here marks a field as redacted.
      public override fun redact(`value`: UrlLogEvent): UrlLogEvent = value.copy(
        identity = value.identity?.let(Identity.ADAPTER::redact),
        customKeyValue = value.customKeyValue.redactElements(KeyValue.ADAPTER),
        geoipInfo = value.geoipInfo?.let(GeoIpInfo.ADAPTER::redact),
        client = value.client?.let(Client.ADAPTER::redact),
        lastOrigin = value.lastOrigin?.let(Origin.ADAPTER::redact),
        serverInfo = value.serverInfo?.let(UrlinfoServerInfo.ADAPTER::redact),
        filterInfo = value.filterInfo?.let(UrlinfoFilterInfo.ADAPTER::redact),
        geoipInfoV2 = value.geoipInfoV2?.let(GeoIpInfoV2.ADAPTER::redact),
        stripId = value.stripId?.let(StripId.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed serial version for Java serialization of the message class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Default value for compressionMethod. The constructor, Builder and decode do not apply it, so
     * a message without tag 8 still reports compressionMethod as null, and callers that need the
     * default read this constant.
     */
    @JvmField
    public val DEFAULT_COMPRESSIONMETHOD: CompressionMethod = CompressionMethod.NONE
  }
}
