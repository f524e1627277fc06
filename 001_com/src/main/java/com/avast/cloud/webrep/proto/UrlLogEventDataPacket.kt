/*
 * Models a Wire proto2 message that carries a repeated list of UrlLogEvent messages at tag 1 and
 * an optional int32 hops count at tag 2, along with unrecognized field bytes. The companion
 * ADAPTER's decode appends each tag-1 record in wire order and passes the result to the
 * constructor, which stores it through immutableCopyOf. Encoding writes the same fields back out,
 * followed by the unknown bytes. Each list element is sized, encoded, decoded and redacted through
 * UrlLogEvent.ADAPTER. Builder mirrors both fields, so callers can change a decoded message and
 * build a new one.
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

import okio.ByteString

public class UrlLogEventDataPacket(
  urlLogEvent: List<UrlLogEvent> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  val hops: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<UrlLogEventDataPacket, UrlLogEventDataPacket.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.UrlLogEvent#ADAPTER",
    label = WireField.Label.REPEATED
  )
  @JvmField
  val urlLogEvent: List<UrlLogEvent> = immutableCopyOf("urlLogEvent", urlLogEvent)

  override fun newBuilder(): Builder {
    val builder = Builder()
    // The builder receives the message's list reference, and build passes it back through the
    // constructor.
    builder.urlLogEvent = urlLogEvent
    builder.hops = hops
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlLogEventDataPacket) return false
    if (unknownFields != other.unknownFields) return false
    // List equality compares element by element, so the order of events matters.
    if (urlLogEvent != other.urlLogEvent) return false
    if (hops != other.hops) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // The order of events affects the hash, matching equals.
      result = result * 37 + urlLogEvent.hashCode()
      result = result * 37 + (hops?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is omitted, in the same way as a null hops.
    if (urlLogEvent.isNotEmpty()) result += """urlLogEvent=$urlLogEvent"""
    if (hops != null) result += """hops=$hops"""
    return result.joinToString(prefix = "UrlLogEventDataPacket{", separator = ", ", postfix = "}")
  }

  public fun copy(
    urlLogEvent: List<UrlLogEvent> = this.urlLogEvent,
    hops: Int? = this.hops,
    unknownFields: ByteString = this.unknownFields
  ): UrlLogEventDataPacket = UrlLogEventDataPacket(urlLogEvent, hops, unknownFields)

  public class Builder : Message.Builder<UrlLogEventDataPacket, Builder>() {
    @JvmField
    public var urlLogEvent: List<UrlLogEvent> = emptyList()

    @JvmField
    public var hops: Int? = null

    public fun urlLogEvent(urlLogEvent: List<UrlLogEvent>): Builder {
      // Each element is checked before the list is stored through this setter. Assigning the
      // public field directly skips the check.
      checkElementsNotNull(urlLogEvent)
      this.urlLogEvent = urlLogEvent
      return this
    }

    public fun hops(hops: Int?): Builder {
      this.hops = hops
      return this
    }

    public override fun build(): UrlLogEventDataPacket = UrlLogEventDataPacket(
      urlLogEvent = urlLogEvent,
      hops = hops,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UrlLogEventDataPacket> = object :
        ProtoAdapter<UrlLogEventDataPacket>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlLogEventDataPacket::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlLogEventDataPacket", 
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: UrlLogEventDataPacket): Int {
        var size = value.unknownFields.size
        // Each element is sized with its own tag, so an empty list adds nothing.
        size += UrlLogEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.urlLogEvent)
        // A null hops contributes zero bytes.
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.hops)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UrlLogEventDataPacket) {
        // Fields are written as events, then hops, then unknown bytes, and decode accepts the tags
        // in any order.
        UrlLogEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.urlLogEvent)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.hops)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): UrlLogEventDataPacket {
        // The list starts empty, so a packet with no tag-1 entries decodes to an empty list, not
        // null.
        val urlLogEvent = mutableListOf<UrlLogEvent>()
        var hops: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence adds one event. For example, three tag-1 records in the stream
            // give a list of three events in arrival order.
            1 -> urlLogEvent.add(UrlLogEvent.ADAPTER.decode(reader))
            // If tag 2 appears more than once, the last value is kept.
            2 -> hops = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UrlLogEventDataPacket(
          urlLogEvent = urlLogEvent,
          hops = hops,
          unknownFields = unknownFields
        )
      }

      public override fun redact(`value`: UrlLogEventDataPacket): UrlLogEventDataPacket =
          value.copy(
        urlLogEvent = value.urlLogEvent.redactElements(UrlLogEvent.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
