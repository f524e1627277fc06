/*
 * Defines an immutable proto2 message that carries an extension kind, browser kind and OS kind
 * alongside several version numbers and strings, together with the Wire builder, copy, equality
 * and binary adapter around it. Every field is optional, and null means the field is absent. The
 * companion ADAPTER writes each field under its fixed tag and then appends unknownFields; decode
 * walks the tags back into a new instance. Unrecognized tags, and enum numbers that the enum
 * adapters reject, are kept as unknown fields, so re-encoding a decoded message preserves them.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The tag numbers in these WireField annotations are repeated by hand in encodedSize, encode and
 * decode below, so renumbering a field means changing all four places together.
 */
class BrowserExtInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.ExtensionType#ADAPTER"
  )
  @JvmField
  val extensionType: ExtensionType? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  @JvmField
  val extensionVersion: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.avast.cloud.webrep.proto.BrowserType#ADAPTER"
  )
  @JvmField
  val browserType: BrowserType? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val browserVersion: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.avast.cloud.webrep.proto.OS#ADAPTER"
  )
  @JvmField
  val os: OS? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val osVersion: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  @JvmField
  val dataVersion: Int? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val avVersion: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<BrowserExtInfo, BrowserExtInfo.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies every known field plus the retained unknown bytes, so calling build() on the result
   * without changes gives a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.extensionType = extensionType
    builder.extensionVersion = extensionVersion
    builder.browserType = browserType
    builder.browserVersion = browserVersion
    builder.os = os
    builder.osVersion = osVersion
    builder.dataVersion = dataVersion
    builder.avVersion = avVersion
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Each parameter defaults to the current value, so only the fields being changed need to be
   * passed; for example, copy(os = null) keeps everything else, including unknownFields.
   */
  fun copy(
    extensionType: ExtensionType? = this.extensionType,
    extensionVersion: Int? = this.extensionVersion,
    browserType: BrowserType? = this.browserType,
    browserVersion: String? = this.browserVersion,
    os: OS? = this.os,
    osVersion: String? = this.osVersion,
    dataVersion: Int? = this.dataVersion,
    avVersion: String? = this.avVersion,
    unknownFields: ByteString = this.unknownFields
  ): BrowserExtInfo = BrowserExtInfo(extensionType, extensionVersion, browserType, browserVersion, os, osVersion, dataVersion, avVersion, unknownFields)

  /**
   * The retained unknown bytes take part in equality, so two messages with identical known fields
   * but different unknown fields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BrowserExtInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (extensionType != other.extensionType) return false
    if (extensionVersion != other.extensionVersion) return false
    if (browserType != other.browserType) return false
    if (browserVersion != other.browserVersion) return false
    if (os != other.os) return false
    if (osVersion != other.osVersion) return false
    if (dataVersion != other.dataVersion) return false
    if (avVersion != other.avVersion) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, where 0 means "not yet computed", so a message whose
   * hash really is 0 is recomputed on every call. Each null field contributes 0, and each step
   * multiplies the running value by 37 before adding the next field.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (extensionType?.hashCode() ?: 0)
      result = result * 37 + (extensionVersion?.hashCode() ?: 0)
      result = result * 37 + (browserType?.hashCode() ?: 0)
      result = result * 37 + (browserVersion?.hashCode() ?: 0)
      result = result * 37 + (os?.hashCode() ?: 0)
      result = result * 37 + (osVersion?.hashCode() ?: 0)
      result = result * 37 + (dataVersion?.hashCode() ?: 0)
      result = result * 37 + (avVersion?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists only the non-null fields and omits unknownFields, so an empty message prints as
   * BrowserExtInfo{}; string values go through sanitize before they are embedded.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (extensionType != null) result += """extensionType=$extensionType"""
    if (extensionVersion != null) result += """extensionVersion=${extensionVersion}"""
    if (browserType != null) result += """browserType=$browserType"""
    if (browserVersion != null) result += """browserVersion=${sanitize(browserVersion)}"""
    if (os != null) result += """os=$os"""
    if (osVersion != null) result += """osVersion=${sanitize(osVersion)}"""
    if (dataVersion != null) result += """dataVersion=${dataVersion}"""
    if (avVersion != null) result += """avVersion=${sanitize(avVersion)}"""
    return result.joinToString(prefix = "BrowserExtInfo{", separator = ", ", postfix = "}")
  }

  /**
   * A mutable counterpart of the message: the public fields can be set directly, or the chained
   * setters can be used since each returns this; nothing is validated until build().
   */
  class Builder : Message.Builder<BrowserExtInfo, Builder>() {
    @JvmField
    var extensionType: ExtensionType? = null

    @JvmField
    var extensionVersion: Int? = null

    @JvmField
    var browserType: BrowserType? = null

    @JvmField
    var browserVersion: String? = null

    @JvmField
    var os: OS? = null

    @JvmField
    var osVersion: String? = null

    @JvmField
    var dataVersion: Int? = null

    @JvmField
    var avVersion: String? = null

    fun extensionType(extensionType: ExtensionType?): Builder {
      this.extensionType = extensionType
      return this
    }

    fun extensionVersion(extensionVersion: Int?): Builder {
      this.extensionVersion = extensionVersion
      return this
    }

    fun browserType(browserType: BrowserType?): Builder {
      this.browserType = browserType
      return this
    }

    fun browserVersion(browserVersion: String?): Builder {
      this.browserVersion = browserVersion
      return this
    }

    fun os(os: OS?): Builder {
      this.os = os
      return this
    }

    fun osVersion(osVersion: String?): Builder {
      this.osVersion = osVersion
      return this
    }

    fun dataVersion(dataVersion: Int?): Builder {
      this.dataVersion = dataVersion
      return this
    }

    fun avVersion(avVersion: String?): Builder {
      this.avVersion = avVersion
      return this
    }

    /**
     * Unknown fields gathered by the base builder, including those seeded by newBuilder, are
     * attached to the built message.
     */
    override fun build(): BrowserExtInfo = BrowserExtInfo(extensionType, extensionVersion, browserType, browserVersion, os, osVersion, dataVersion, avVersion, buildUnknownFields())
  }

  companion object {
    /**
     * Length-delimited encoding lets this message be embedded as a field of another message, and
     * the type URL names it when it is packed into an Any.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<BrowserExtInfo> = object : ProtoAdapter<BrowserExtInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      BrowserExtInfo::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.BrowserExtInfo", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must add up exactly what encode writes, field by field, because a parent message uses this
      // size as the length prefix; the unknown bytes are counted as-is.
      override fun encodedSize(value: BrowserExtInfo): Int {
        var size = value.unknownFields.size
        size += ExtensionType.ADAPTER.encodedSizeWithTag(1, value.extensionType)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(2, value.extensionVersion)
        size += BrowserType.ADAPTER.encodedSizeWithTag(3, value.browserType)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.browserVersion)
        size += OS.ADAPTER.encodedSizeWithTag(5, value.os)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.osVersion)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(7, value.dataVersion)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.avVersion)
        return size
      }

      // Fields are written in ascending tag order, and the raw unknown bytes are appended last,
      // unchanged.
      override fun encode(writer: ProtoWriter, value: BrowserExtInfo) {
        ExtensionType.ADAPTER.encodeWithTag(writer, 1, value.extensionType)
        ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.extensionVersion)
        BrowserType.ADAPTER.encodeWithTag(writer, 3, value.browserType)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.browserVersion)
        OS.ADAPTER.encodeWithTag(writer, 5, value.os)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.osVersion)
        ProtoAdapter.SINT32.encodeWithTag(writer, 7, value.dataVersion)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.avVersion)
        writer.writeBytes(value.unknownFields)
      }

      // Every local starts as null, so a tag missing from the input leaves that field null; if a
      // tag repeats, the later value overwrites the earlier one, and forEachTag returns the
      // collected unknown fields.
      override fun decode(reader: ProtoReader): BrowserExtInfo {
        var extensionType: ExtensionType? = null
        var extensionVersion: Int? = null
        var browserType: BrowserType? = null
        var browserVersion: String? = null
        var os: OS? = null
        var osVersion: String? = null
        var dataVersion: Int? = null
        var avVersion: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number outside ExtensionType is kept as a varint unknown field under tag 1
            // instead of failing the decode, and extensionType stays null.
            1 -> try {
              extensionType = ExtensionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // SINT32 uses zig-zag encoding, so small negative values stay short on the wire; for
            // example, -1 is written as varint 1 and 1 as varint 2.
            2 -> extensionVersion = ProtoAdapter.SINT32.decode(reader)
            3 -> try {
              browserType = BrowserType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> browserVersion = ProtoAdapter.STRING.decode(reader)
            5 -> try {
              os = OS.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> osVersion = ProtoAdapter.STRING.decode(reader)
            7 -> dataVersion = ProtoAdapter.SINT32.decode(reader)
            8 -> avVersion = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BrowserExtInfo(
          extensionType = extensionType,
          extensionVersion = extensionVersion,
          browserType = browserType,
          browserVersion = browserVersion,
          os = os,
          osVersion = osVersion,
          dataVersion = dataVersion,
          avVersion = avVersion,
          unknownFields = unknownFields
        )
      }

      // No field is marked redacted, so redaction only drops the unknown bytes and leaves every
      // known field in place.
      override fun redact(value: BrowserExtInfo): BrowserExtInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
