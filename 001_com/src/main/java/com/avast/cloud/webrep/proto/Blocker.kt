/*
 * Wraps one optional signed 64-bit value as an immutable protobuf message, with a builder for
 * editing and a companion adapter that sizes, writes and reads its binary form. On decode, bytes
 * for any tag other than 1 are kept in unknownFields. Those bytes are carried through copy and the
 * builder, and encode writes them back after the known field.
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

class Blocker(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#SINT64")
  @JvmField
  val block: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Blocker, Blocker.Builder>(ADAPTER, unknownFields) {
  /**
   * Hands the unknown bytes to the builder as well, so build() gives back a message equal to this
   * one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.block = block
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(block: Long? = this.block, unknownFields: ByteString = this.unknownFields): Blocker =
    Blocker(block, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Blocker) return false
    if (unknownFields != other.unknownFields) return false
    return block == other.block
  }

  /**
   * The value is computed on the first call and cached in the inherited hashCode field; a null
   * block adds 0. A result of 0 looks like the uncached state, so it is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + block.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (block != null) result += """block=$block"""
    return result.joinToString(prefix = "Blocker{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<Blocker, Builder>() {
    @JvmField
    var block: Long? = null

    fun block(block: Long?): Builder = this.apply {
        this.block = block
    }

    override fun build(): Blocker = Blocker(
            block = block,
            unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Blocker> = object : ProtoAdapter<Blocker>(
      FieldEncoding.LENGTH_DELIMITED,
      Blocker::class,
      "type.googleapis.com/com.avast.cloud.webrep.proto.Blocker",
      Syntax.PROTO_2,
      null
    ) {
      override fun encodedSize(value: Blocker): Int {
        var size = value.unknownFields.size
        // A null block adds nothing. For block = -1, zigzag encoding turns it into 1, so the key
        // byte plus one value byte give 2 bytes.
        size += ProtoAdapter.SINT64.encodedSizeWithTag(1, value.block)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Blocker) {
        ProtoAdapter.SINT64.encodeWithTag(writer, 1, value.block)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Blocker {
        var block: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later value overwrites the earlier one.
            1 -> block = ProtoAdapter.SINT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Blocker(
                block = block,
                unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; block keeps its value.
      override fun redact(value: Blocker): Blocker = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
