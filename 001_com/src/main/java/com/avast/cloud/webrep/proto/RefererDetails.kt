/*
 * Defines an immutable proto2 message with an optional string referer and two optional sint32
 * numbers, and it keeps any unrecognized wire bytes alongside them. newBuilder copies every field
 * into a Builder, whose build gathers them back into a message, while copy makes a changed
 * instance directly. The companion ADAPTER encodes the three tags in order and then the retained
 * unknown bytes. It decodes by reading tags into locals and computes sizes that must match what
 * encode writes.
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
import kotlin.jvm.JvmField
import okio.ByteString

class RefererDetails(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val fakeReferer: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  @JvmField
  val windowNum: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32"
  )
  @JvmField
  val tabNum: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RefererDetails, RefererDetails.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.fakeReferer = fakeReferer
    builder.windowNum = windowNum
    builder.tabNum = tabNum
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RefererDetails) return false
    // Retained unknown bytes count toward equality, so messages that differ only in unrecognized
    // fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (fakeReferer != other.fakeReferer) return false
    if (windowNum != other.windowNum) return false
    if (tabNum != other.tabNum) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 marks it as not yet computed, so
    // a hash that really comes to 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (fakeReferer?.hashCode() ?: 0)
      result = result * 37 + (windowNum?.hashCode() ?: 0)
      result = result * 37 + (tabNum?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are listed, and fakeReferer is passed through sanitize before it is
    // printed.
    if (fakeReferer != null) result += """fakeReferer=${sanitize(fakeReferer)}"""
    if (windowNum != null) result += """windowNum=$windowNum"""
    if (tabNum != null) result += """tabNum=$tabNum"""
    return result.joinToString(prefix = "RefererDetails{", separator = ", ", postfix = "}")
  }

  fun copy(
    fakeReferer: String? = this.fakeReferer,
    windowNum: Int? = this.windowNum,
    tabNum: Int? = this.tabNum,
    unknownFields: ByteString = this.unknownFields
  ): RefererDetails = RefererDetails(fakeReferer, windowNum, tabNum, unknownFields)

  class Builder : Message.Builder<RefererDetails, Builder>() {
    @JvmField
    var fakeReferer: String? = null

    @JvmField
    var windowNum: Int? = null

    @JvmField
    var tabNum: Int? = null

    fun fakeReferer(fakeReferer: String?): Builder {
      this.fakeReferer = fakeReferer
      return this
    }

    fun windowNum(windowNum: Int?): Builder {
      this.windowNum = windowNum
      return this
    }

    fun tabNum(tabNum: Int?): Builder {
      this.tabNum = tabNum
      return this
    }

    // build attaches the unknown fields gathered through addUnknownFields, for example those
    // carried over by newBuilder.
    override fun build(): RefererDetails = RefererDetails(
      fakeReferer = fakeReferer,
      windowNum = windowNum,
      tabNum = tabNum,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    private const val serialVersionUID: Long = 0

    @JvmField
    val ADAPTER: ProtoAdapter<RefererDetails> = object : ProtoAdapter<RefererDetails>(
      FieldEncoding.LENGTH_DELIMITED, 
      RefererDetails::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.RefererDetails",
      Syntax.PROTO_2, 
      null
    ) {
      // A null field adds 0. For example, windowNum = 1 zigzag-encodes to 2, so it takes one key
      // byte for tag 2 plus one value byte, which is 2 bytes in all.
      override fun encodedSize(value: RefererDetails): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.fakeReferer)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(2, value.windowNum)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(3, value.tabNum)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RefererDetails) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.fakeReferer)
        ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.windowNum)
        ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.tabNum)
        // Unknown bytes follow the known tags, so encodedSize adds their full length before any
        // field sizes.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RefererDetails {
        var fakeReferer: String? = null
        var windowNum: Int? = null
        var tabNum: Int? = null
        // Tags other than 1 to 3 are captured by readUnknownField into the returned bytes; a
        // repeated known tag overwrites its local, so the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> fakeReferer = ProtoAdapter.STRING.decode(reader)
            2 -> windowNum = ProtoAdapter.SINT32.decode(reader)
            3 -> tabNum = ProtoAdapter.SINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RefererDetails(
          fakeReferer = fakeReferer,
          windowNum = windowNum,
          tabNum = tabNum,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped, and fakeReferer, windowNum and tabNum are carried
      // over unchanged.
      override fun redact(value: RefererDetails): RefererDetails = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
