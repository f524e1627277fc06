/*
 * Defines a proto2 message with an optional domain string under tag 1 and an optional site string
 * under tag 2, built on the Wire runtime. Instances are immutable. The nested Builder collects
 * field values, and build() turns them into a message; newBuilder() goes the other way. The
 * companion ADAPTER sizes, writes and reads the wire form. Fields with tags it does not know are
 * kept as raw bytes, so they survive a decode followed by a re-encode.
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
import okio.ByteString

class WhiteListRecord(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val domain: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  public val site: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<WhiteListRecord, WhiteListRecord.Builder>(ADAPTER, unknownFields) {
  override public fun newBuilder(): Builder {
    val builder = Builder()
    builder.domain = domain
    builder.site = site
    // The unknown bytes are carried into the builder, so a message rebuilt from it re-encodes
    // fields this class does not model.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(
    domain: String? = this.domain,
    site: String? = this.site,
    unknownFields: ByteString = this.unknownFields,
  ): WhiteListRecord = WhiteListRecord(domain, site, unknownFields)

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WhiteListRecord) return false
    // Unknown fields take part in equality, so two records with equal domain and site but
    // different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (domain != other.domain) return false
    if (site != other.site) return false
    return true
  }

  override public fun hashCode(): Int {
    // The hash is cached in the base class field, with 0 meaning not yet computed; a hash that
    // truly works out to 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (domain?.hashCode() ?: 0)
      result = result * 37 + (site?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a record with neither field set prints as WhiteListRecord{}.
    if (domain != null) result += """domain=${sanitize(domain)}"""
    if (site != null) result += """site=${sanitize(site)}"""
    return result.joinToString(prefix = "WhiteListRecord{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<WhiteListRecord, Builder>() {
    @JvmField
    public var domain: String? = null

    @JvmField
    public var site: String? = null

    public override fun build(): WhiteListRecord = WhiteListRecord(
      domain = domain,
      site = site,
      unknownFields = buildUnknownFields()
    )

    public fun domain(domain: String?): Builder = apply {
      this.domain = domain
    }

    public fun site(site: String?): Builder = apply {
      this.site = site
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WhiteListRecord> = object : ProtoAdapter<WhiteListRecord>(
      FieldEncoding.LENGTH_DELIMITED, 
      WhiteListRecord::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.WhiteListRecord", 
      Syntax.PROTO_2, 
      null
    ) {
      override fun encodedSize(value: WhiteListRecord): Int {
        var size = value.unknownFields.size
        // A null string adds nothing, while domain "a.com" adds 1 key byte, 1 length byte and 5
        // content bytes, 7 in all.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.domain)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.site)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: WhiteListRecord) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.domain)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.site)
        // Unknown fields are written after the known ones, so that section of the output is
        // byte-for-byte what was read.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): WhiteListRecord {
        var domain: String? = null
        var site: String? = null
        // forEachTag returns the bytes of every field consumed through readUnknownField, which
        // become the new message's unknown fields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later value replaces the earlier one.
            1 -> domain = ProtoAdapter.STRING.decode(reader)
            2 -> site = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WhiteListRecord(
          domain = domain,
          site = site,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped; domain and site are not marked redacted, so they are
      // kept as they are.
      override fun redact(`value`: WhiteListRecord): WhiteListRecord = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
