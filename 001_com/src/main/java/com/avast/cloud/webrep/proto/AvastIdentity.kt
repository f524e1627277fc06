/*
 * Holds up to eight optional binary identifiers as a proto2 message and converts it to and from
 * wire bytes through the Wire runtime. Instances are built by the constructor, by copy, or by
 * Builder, whose build passes on every setter value plus any buffered unknown bytes; ADAPTER then
 * sizes, writes and reads them. Fields are immutable, so newBuilder or copy is how a changed
 * instance is derived. Tags that decode does not recognise are kept in unknownFields and written
 * back out by encode after the known fields.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Every identifier defaults to null, meaning absent; an absent field produces no bytes on the wire
 * at all, which differs from an empty value.
 */
class AvastIdentity(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val guid: ByteString? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val uuid: ByteString? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val token: ByteString? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val auid: ByteString? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val userid: ByteString? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val hwid: ByteString? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val android_advertisement_id: ByteString? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  @JvmField
  val plugin_guid: ByteString? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AvastIdentity, AvastIdentity.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies all eight fields and the unknown bytes into a fresh Builder, so building it unchanged
   * yields an instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.guid = guid
    builder.uuid = uuid
    builder.token = token
    builder.auid = auid
    builder.userid = userid
    builder.hwid = hwid
    builder.android_advertisement_id = android_advertisement_id
    builder.plugin_guid = plugin_guid
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AvastIdentity) return false
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different preserved extra tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (guid != other.guid) return false
    if (uuid != other.uuid) return false
    if (token != other.token) return false
    if (auid != other.auid) return false
    if (userid != other.userid) return false
    if (hwid != other.hwid) return false
    if (android_advertisement_id != other.android_advertisement_id) return false
    if (plugin_guid != other.plugin_guid) return false
    return true
  }

  /**
   * The result is memoised in the inherited hashCode field; a computed value of 0 cannot be told
   * apart from "not yet computed" and is simply recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the field's hash, using 0 for null, so position
      // matters: swapping the guid and uuid values changes the result.
      result = result * 37 + (guid?.hashCode() ?: 0)
      result = result * 37 + (uuid?.hashCode() ?: 0)
      result = result * 37 + (token?.hashCode() ?: 0)
      result = result * 37 + (auid?.hashCode() ?: 0)
      result = result * 37 + (userid?.hashCode() ?: 0)
      result = result * 37 + (hwid?.hashCode() ?: 0)
      result = result * 37 + (android_advertisement_id?.hashCode() ?: 0)
      result = result * 37 + (plugin_guid?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so an instance with just token set prints as
   * AvastIdentity{token=...}; unknown bytes are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (guid != null) result += """guid=$guid"""
    if (uuid != null) result += """uuid=$uuid"""
    if (token != null) result += """token=$token"""
    if (auid != null) result += """auid=$auid"""
    if (userid != null) result += """userid=$userid"""
    if (hwid != null) result += """hwid=$hwid"""
    if (android_advertisement_id != null) result += """android_advertisement_id=$android_advertisement_id"""
    if (plugin_guid != null) result += """plugin_guid=$plugin_guid"""
    return result.joinToString(prefix = "AvastIdentity{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep this instance's values, unknownFields included.
   */
  fun copy(
    guid: ByteString? = this.guid,
    uuid: ByteString? = this.uuid,
    token: ByteString? = this.token,
    auid: ByteString? = this.auid,
    userid: ByteString? = this.userid,
    hwid: ByteString? = this.hwid,
    android_advertisement_id: ByteString? = this.android_advertisement_id,
    plugin_guid: ByteString? = this.plugin_guid,
    unknownFields: ByteString = this.unknownFields
  ): AvastIdentity = AvastIdentity(guid, uuid, token, auid, userid, hwid,
      android_advertisement_id, plugin_guid, unknownFields)

  /**
   * Mutable counterpart for assembling an instance field by field; changing it after newBuilder
   * does not affect the message it came from.
   */
  @Suppress("DEPRECATION")
  class Builder : Message.Builder<AvastIdentity, Builder>() {
    @JvmField
    var guid: ByteString? = null

    @JvmField
    var uuid: ByteString? = null

    @JvmField
    var token: ByteString? = null

    @JvmField
    var auid: ByteString? = null

    @JvmField
    var userid: ByteString? = null

    @JvmField
    var hwid: ByteString? = null

    @JvmField
    var android_advertisement_id: ByteString? = null

    @JvmField
    var plugin_guid: ByteString? = null

    // Each setter returns the same Builder so calls can be chained; passing null clears the field.
    fun guid(guid: ByteString?) = apply { this.guid = guid }

    fun uuid(uuid: ByteString?) = apply { this.uuid = uuid }

    fun token(token: ByteString?) = apply { this.token = token }

    fun auid(auid: ByteString?) = apply { this.auid = auid }

    fun userid(userid: ByteString?) = apply { this.userid = userid }

    fun hwid(hwid: ByteString?) = apply { this.hwid = hwid }

    fun android_advertisement_id(android_advertisement_id: ByteString?) = apply {
      this.android_advertisement_id = android_advertisement_id
    }

    fun plugin_guid(plugin_guid: ByteString?) = apply { this.plugin_guid = plugin_guid }

    // buildUnknownFields supplies whatever extra bytes were added through addUnknownFields, for
    // example by newBuilder.
    override fun build(): AvastIdentity = AvastIdentity(
      guid = guid,
      uuid = uuid,
      token = token,
      auid = auid,
      userid = userid,
      hwid = hwid,
      android_advertisement_id = android_advertisement_id,
      plugin_guid = plugin_guid,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    /**
     * Its encodedSize, encode and decode must agree on tags 1 to 8, or a round trip would put
     * bytes into the wrong field.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<AvastIdentity> = object : ProtoAdapter<AvastIdentity>(
      FieldEncoding.LENGTH_DELIMITED, 
      AvastIdentity::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.AvastIdentity", 
      Syntax.PROTO_2, 
      null
    ) {
      // Null fields contribute 0, while a present 16-byte value costs 18 bytes: one key byte (tag
      // below 16, length-delimited type), one length byte and the 16 payload bytes. Unknown bytes
      // are counted at their raw size because they are re-emitted unchanged.
      override fun encodedSize(value: AvastIdentity): Int = 
        BYTES.encodedSizeWithTag(1, value.guid) +
        BYTES.encodedSizeWithTag(2, value.uuid) +
        BYTES.encodedSizeWithTag(3, value.token) +
        BYTES.encodedSizeWithTag(4, value.auid) +
        BYTES.encodedSizeWithTag(5, value.userid) +
        BYTES.encodedSizeWithTag(6, value.hwid) +
        BYTES.encodedSizeWithTag(7, value.android_advertisement_id) +
        BYTES.encodedSizeWithTag(8, value.plugin_guid) +
        value.unknownFields.size

      // Fields are written in ascending tag order and nulls are skipped.
      override fun encode(writer: ProtoWriter, value: AvastIdentity) {
        BYTES.encodeWithTag(writer, 1, value.guid)
        BYTES.encodeWithTag(writer, 2, value.uuid)
        BYTES.encodeWithTag(writer, 3, value.token)
        BYTES.encodeWithTag(writer, 4, value.auid)
        BYTES.encodeWithTag(writer, 5, value.userid)
        BYTES.encodeWithTag(writer, 6, value.hwid)
        BYTES.encodeWithTag(writer, 7, value.android_advertisement_id)
        BYTES.encodeWithTag(writer, 8, value.plugin_guid)
        // Unknown bytes go last and already carry their own tags and lengths.
        writer.writeBytes(value.unknownFields)
      }

      // Starts from all-null locals so any tag missing from the input stays absent in the result.
      override fun decode(reader: ProtoReader): AvastIdentity {
        var guid: ByteString? = null
        var uuid: ByteString? = null
        var token: ByteString? = null
        var auid: ByteString? = null
        var userid: ByteString? = null
        var hwid: ByteString? = null
        var android_advertisement_id: ByteString? = null
        var plugin_guid: ByteString? = null
        // forEachTag loops over every field in the input and returns the bytes gathered by
        // readUnknownField for tags outside 1 to 8.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the later occurrence overwrites the earlier one.
            1 -> guid = BYTES.decode(reader)
            2 -> uuid = BYTES.decode(reader)
            3 -> token = BYTES.decode(reader)
            4 -> auid = BYTES.decode(reader)
            5 -> userid = BYTES.decode(reader)
            6 -> hwid = BYTES.decode(reader)
            7 -> android_advertisement_id = BYTES.decode(reader)
            8 -> plugin_guid = BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AvastIdentity(
          guid = guid,
          uuid = uuid,
          token = token,
          auid = auid,
          userid = userid,
          hwid = hwid,
          android_advertisement_id = android_advertisement_id,
          plugin_guid = plugin_guid,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all eight identifiers are kept as they are.
      override fun redact(value: AvastIdentity): AvastIdentity = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
