/*
 * Defines a proto2 message that wraps an ordered, repeated list of WhiteListRecord messages under
 * tag 1, built on the Wire runtime. The constructor stores an immutable copy of the list it is
 * given. The Builder gathers a list before build(). The companion ADAPTER hands each element's
 * sizing, encoding, decoding and redaction to WhiteListRecord.ADAPTER. Unknown tags are kept as
 * raw bytes and written back after the records on encode.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.checkElementsNotNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class Whitelisted(
  records: List<WhiteListRecord> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Whitelisted, Whitelisted.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.WhiteListRecord#ADAPTER",
    label = WireField.Label.REPEATED,
  )
  @JvmField
  public val records: List<WhiteListRecord> = immutableCopyOf("records", records)

  override public fun newBuilder(): Builder {
    val builder = Builder()
    // The builder receives this message's immutable list; records() replaces the list rather than
    // changing it.
    builder.records = records
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public fun copy(records: List<WhiteListRecord> = this.records, unknownFields: ByteString =
      this.unknownFields): Whitelisted = Whitelisted(records, unknownFields)

  override public fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Whitelisted) return false
    if (unknownFields != other.unknownFields) return false
    if (records != other.records) return false
    return true
  }

  override public fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The list hash depends on each record's hash and on their order.
      result = result * 37 + records.hashCode()
      super.hashCode = result
    }
    return result
  }

  override public fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted, so a message with no records prints as Whitelisted{}.
    if (records.isNotEmpty()) result += """records=$records"""
    return result.joinToString(prefix = "Whitelisted{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<Whitelisted, Builder>() {
    @JvmField
    public var records: List<WhiteListRecord> = emptyList()

    public override fun build(): Whitelisted = Whitelisted(
      records = records,
      unknownFields = buildUnknownFields()
    )

    public fun records(records: List<WhiteListRecord>): Builder = apply {
      // Throws if any element is null, before the list is stored.
      checkElementsNotNull(records)
      this.records = records
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Whitelisted> = object : ProtoAdapter<Whitelisted>(
      FieldEncoding.LENGTH_DELIMITED, 
      Whitelisted::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Whitelisted", 
      Syntax.PROTO_2, 
      null
    ) {
      override fun encodedSize(value: Whitelisted): Int {
        var size = value.unknownFields.size
        // Each record is a separate tag-1 length-delimited entry: one record whose own size is 7
        // costs 1 key byte, 1 length byte and 7 bytes, 9 in all.
        size += WhiteListRecord.ADAPTER.asRepeated().encodedSizeWithTag(1, value.records)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Whitelisted) {
        WhiteListRecord.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.records)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Whitelisted {
        val records = mutableListOf<WhiteListRecord>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 occurrence appends one record, so the order of entries on the wire
            // becomes the order of the list.
            1 -> records.add(WhiteListRecord.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Whitelisted(
          records = records,
          unknownFields = unknownFields
        )
      }

      // Each record goes through its own adapter's redact, which strips that record's unknown
      // fields, and the outer unknown fields are dropped as well.
      override fun redact(`value`: Whitelisted): Whitelisted = value.copy(
        records = value.records.redactElements(WhiteListRecord.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
