/*
 * Holds six optional fields as an immutable protobuf message: two language strings, an OS value,
 * an OS detail string, a location string and an integer product type. A builder and a companion
 * adapter handle editing and the binary form. Decoding fills each field from its tag and gathers
 * every other tag into unknownFields, along with OS numbers that the OS adapter rejects. Encoding
 * writes the fields in tag order 1 to 6 and then those saved bytes, so unrecognised data survives
 * a decode-encode round trip. Unset fields stay null and are left out of both the wire form and
 * toString.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

import okio.ByteString

class BrowserCleanUpInfo(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val productLanguage: String? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val osLanguage: String? = null,
  @field:WireField(tag = 3, adapter = "com.avast.cloud.webrep.proto.OS#ADAPTER")
  @JvmField
  val os: OS? = null,
  @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val osDetail: String? = null,
  @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  val location: String? = null,
  @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32")
  @JvmField
  val productType: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BrowserCleanUpInfo, BrowserCleanUpInfo.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every field and the unknown bytes, so newBuilder().build() is equal to this message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.productLanguage = productLanguage
    builder.osLanguage = osLanguage
    builder.os = os
    builder.osDetail = osDetail
    builder.location = location
    builder.productType = productType
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Each argument defaults to the current value, so naming only the fields to change keeps the
   * rest, unknown bytes included.
   */
  fun copy(
    productLanguage: String? = this.productLanguage,
    osLanguage: String? = this.osLanguage,
    os: OS? = this.os,
    osDetail: String? = this.osDetail,
    location: String? = this.location,
    productType: Int? = this.productType,
    unknownFields: ByteString = this.unknownFields
  ): BrowserCleanUpInfo = BrowserCleanUpInfo(productLanguage, osLanguage, os, osDetail, location, productType,
    unknownFields)

  /**
   * Unknown bytes count toward equality. Two messages with the same six fields differ if one kept
   * an unrecognised OS number and the other did not.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BrowserCleanUpInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (productLanguage != other.productLanguage) return false
    if (osLanguage != other.osLanguage) return false
    if (os != other.os) return false
    if (osDetail != other.osDetail) return false
    if (location != other.location) return false
    if (productType != other.productType) return false
    return true
  }

  /**
   * The value is cached in the inherited hashCode field after the first call, and each null field
   * adds 0 at its step. A total of 0 cannot be told apart from the uncached state, so it is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + productLanguage.hashCode()
      result = result * 37 + osLanguage.hashCode()
      result = result * 37 + os.hashCode()
      result = result * 37 + osDetail.hashCode()
      result = result * 37 + location.hashCode()
      result = result * 37 + productType.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings are shown in double quotes and null fields are omitted, e.g.
   * BrowserCleanUpInfo{osLanguage="en", productType=3}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (productLanguage != null) result += """productLanguage=${kotlin.text.Typography.quote}$productLanguage${kotlin.text.Typography.quote}"""
    if (osLanguage != null) result += """osLanguage=${kotlin.text.Typography.quote}$osLanguage${kotlin.text.Typography.quote}"""
    if (os != null) result += """os=$os"""
    if (osDetail != null) result += """osDetail=${kotlin.text.Typography.quote}$osDetail${kotlin.text.Typography.quote}"""
    if (location != null) result += """location=${kotlin.text.Typography.quote}$location${kotlin.text.Typography.quote}"""
    if (productType != null) result += """productType=$productType"""
    return result.joinToString(prefix = "BrowserCleanUpInfo{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<BrowserCleanUpInfo, Builder>() {
    @JvmField
    var productLanguage: String? = null

    @JvmField
    var osLanguage: String? = null

    @JvmField
    var os: OS? = null

    @JvmField
    var osDetail: String? = null

    @JvmField
    var location: String? = null

    @JvmField
    var productType: Int? = null

    fun productLanguage(productLanguage: String?): Builder = this.apply {
      this.productLanguage = productLanguage
    }

    fun osLanguage(osLanguage: String?): Builder = this.apply {
      this.osLanguage = osLanguage
    }

    fun os(os: OS?): Builder = this.apply {
      this.os = os
    }

    fun osDetail(osDetail: String?): Builder = this.apply {
      this.osDetail = osDetail
    }

    fun location(location: String?): Builder = this.apply {
      this.location = location
    }

    fun productType(productType: Int?): Builder = this.apply {
      this.productType = productType
    }

    /**
     * Unknown bytes collected through addUnknownFields, such as those newBuilder passes in, are
     * attached to the new message here.
     */
    override fun build(): BrowserCleanUpInfo = BrowserCleanUpInfo(
            productLanguage = productLanguage,
            osLanguage = osLanguage,
            os = os,
            osDetail = osDetail,
            location = location,
            productType = productType,
        unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<BrowserCleanUpInfo> = object : ProtoAdapter<BrowserCleanUpInfo>(
      FieldEncoding.LENGTH_DELIMITED,
      BrowserCleanUpInfo::class,
      "type.googleapis.com/com.avast.cloud.webrep.proto.BrowserCleanUpInfo",
      Syntax.PROTO_2,
      null
    ) {
      // This must add up exactly what encode writes, since a parent message uses this size as the
      // length prefix of an embedded one. For example, osLanguage = "en" costs a key byte, a
      // length byte and 2 bytes, 4 in all. productType = -1 costs 11 bytes, because a negative
      // INT32 is written as a 10-byte varint.
      override fun encodedSize(value: BrowserCleanUpInfo): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.productLanguage)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.osLanguage)
        size += OS.ADAPTER.encodedSizeWithTag(3, value.os)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.osDetail)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.location)
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.productType)
        return size
      }

      // Known fields go out in tag order and unknown bytes go last. A re-encoded message can
      // therefore place a saved OS number after fields that followed it in the input.
      override fun encode(writer: ProtoWriter, value: BrowserCleanUpInfo) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.productLanguage)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.osLanguage)
        OS.ADAPTER.encodeWithTag(writer, 3, value.os)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.osDetail)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.location)
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.productType)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BrowserCleanUpInfo {
        var productLanguage: String? = null
        var osLanguage: String? = null
        var os: OS? = null
        var osDetail: String? = null
        var location: String? = null
        var productType: Int? = null
        // Later occurrences of a tag overwrite earlier ones, and the returned bytes hold every tag
        // not matched below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> productLanguage = ProtoAdapter.STRING.decode(reader)
            2 -> osLanguage = ProtoAdapter.STRING.decode(reader)
            // An OS number outside the known constants makes OS.ADAPTER throw. The raw value is
            // then stored as a varint unknown field under tag 3, so encode writes the number back.
            // os keeps its previous value, which is null unless tag 3 came earlier.
            3 -> try {
              os = OS.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> osDetail = ProtoAdapter.STRING.decode(reader)
            5 -> location = ProtoAdapter.STRING.decode(reader)
            6 -> productType = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BrowserCleanUpInfo(
          productLanguage = productLanguage,
          osLanguage = osLanguage,
          os = os,
          osDetail = osDetail,
          location = location,
          productType = productType,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown bytes, including any saved OS numbers; the six fields keep their
      // values.
      override fun redact(value: BrowserCleanUpInfo): BrowserCleanUpInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
