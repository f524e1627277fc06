/*
 * Carries an optional numeric version code and a text version name as a proto2 message, and
 * ADAPTER turns it into wire bytes and back. Builder and copy produce new immutable instances.
 * Tags other than 1 and 2 met while decoding are kept as unknown bytes and written after the known
 * fields on encode.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

class AvastMobileSecurityInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  @JvmField
  val versionCode: Long? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val versionName: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AvastMobileSecurityInfo, AvastMobileSecurityInfo.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.versionCode = versionCode
    builder.versionName = versionName
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AvastMobileSecurityInfo) return false
    // Preserved unknown bytes count toward equality alongside both version fields.
    if (unknownFields != other.unknownFields) return false
    if (versionCode != other.versionCode) return false
    if (versionName != other.versionName) return false
    return true
  }

  /**
   * Cached in the inherited field; a computed result of 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (versionCode?.hashCode() ?: 0)
      result = result * 37 + (versionName?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (versionCode != null) result += """versionCode=$versionCode"""
    // The name passes through sanitize before printing, while the numeric code is printed as is;
    // unknown bytes are not shown.
    if (versionName != null) result += """versionName=${sanitize(versionName)}"""
    return result.joinToString(prefix = "AvastMobileSecurityInfo{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep the current values, unknown bytes included.
   */
  fun copy(
    versionCode: Long? = this.versionCode,
    versionName: String? = this.versionName,
    unknownFields: ByteString = this.unknownFields
  ): AvastMobileSecurityInfo = AvastMobileSecurityInfo(versionCode, versionName, unknownFields)

  @Suppress("DEPRECATION")
  class Builder : Message.Builder<AvastMobileSecurityInfo, Builder>() {
    @JvmField
    var versionCode: Long? = null

    @JvmField
    var versionName: String? = null

    // Setters return the Builder for chaining, and null clears the field.
    fun versionCode(versionCode: Long?) = apply { this.versionCode = versionCode }

    fun versionName(versionName: String?) = apply { this.versionName = versionName }

    override fun build(): AvastMobileSecurityInfo = AvastMobileSecurityInfo(
      versionCode = versionCode,
      versionName = versionName,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AvastMobileSecurityInfo> = object : ProtoAdapter<AvastMobileSecurityInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      AvastMobileSecurityInfo::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.AvastMobileSecurityInfo", 
      Syntax.PROTO_2, 
      null
    ) {
      // Example: versionCode 300 costs 3 bytes (key byte plus two varint bytes) and versionName
      // "abc" costs 5 (key, length, three UTF-8 bytes), so with no unknown bytes the total is 8. A
      // negative versionCode takes 10 varint bytes under INT64, plus the key.
      override fun encodedSize(value: AvastMobileSecurityInfo): Int = 
        INT64.encodedSizeWithTag(1, value.versionCode) +
        STRING.encodedSizeWithTag(2, value.versionName) +
        value.unknownFields.size

      // Writes tag 1 then tag 2, skipping nulls, and appends the unknown bytes unchanged at the
      // end.
      override fun encode(writer: ProtoWriter, value: AvastMobileSecurityInfo) {
        INT64.encodeWithTag(writer, 1, value.versionCode)
        STRING.encodeWithTag(writer, 2, value.versionName)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AvastMobileSecurityInfo {
        var versionCode: Long? = null
        var versionName: String? = null
        // Returns the bytes of every tag other than 1 and 2; if a known tag repeats, the last
        // value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> versionCode = INT64.decode(reader)
            2 -> versionName = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AvastMobileSecurityInfo(
          versionCode = versionCode,
          versionName = versionName,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown bytes; version code and name are kept.
      override fun redact(value: AvastMobileSecurityInfo): AvastMobileSecurityInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
