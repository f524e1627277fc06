/*
 * Defines an immutable proto2 message with an optional origin kind under tag 1 and an optional
 * 32-bit hash under tag 2, plus any bytes the decoder did not recognise, which are kept as unknown
 * fields. Instances come from the constructor, from copy, or from the mutable Builder, whose build
 * call attaches the unknown fields it gathered. The companion ADAPTER does all wire work.
 * encodedSize and encode visit the fields in tag order and append the unknown bytes last. decode
 * reads tags until the message ends and routes unrecognised tags and unrecognised enum numbers
 * into unknown fields, so encoding the result again keeps them.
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
import java.io.IOException

class Origin(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.OriginType#ADAPTER",
  )
  @JvmField
  public val origin: OriginType? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
  )
  @JvmField
  public val hash: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Origin, Origin.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries the unknown fields over as well, so building without changes gives a message equal to
   * this one.
   */
  public override fun newBuilder(): Builder = Builder().also {
    it.origin = origin
    it.hash = hash
    it.addUnknownFields(unknownFields)
  }

  public fun copy(
    origin: OriginType? = this.origin,
    hash: Int? = this.hash,
    unknownFields: ByteString = this.unknownFields,
  ): Origin = Origin(origin, hash, unknownFields)

  /**
   * Unknown fields take part in equality, so two messages with the same origin and hash but
   * different preserved bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other !is Origin -> false
    unknownFields != other.unknownFields -> false
    origin != other.origin -> false
    hash != other.hash -> false
    else -> true
  }

  /**
   * The result is cached in the base Message field, where zero means not yet computed; a message
   * whose real hash is zero is recomputed on every call, which is harmless because the fields
   * never change.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + (origin?.hashCode() ?: 0)
      result = result * 37 + (hash?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a message with neither field set prints as Origin{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (origin != null) result += "origin=$origin"
    if (hash != null) result += "hash=$hash"
    return result.joinToString(prefix = "Origin{", separator = ", ", postfix = "}")
  }

  public class Builder :
      Message.Builder<Origin, Builder>() {
    @JvmField
    public var origin: OriginType? = null

    @JvmField
    public var hash: Int? = null

    public fun origin(origin: OriginType?): Builder {
      this.origin = origin
      return this
    }

    public fun hash(hash: Int?): Builder {
      this.hash = hash
      return this
    }

    /**
     * buildUnknownFields hands over whatever addUnknownFields collected, for example when the
     * builder came from newBuilder.
     */
    public override fun build(): Origin {
      return Origin(
        origin = origin,
        hash = hash,
        unknownFields = buildUnknownFields()
      )
    }
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<Origin> = object : ProtoAdapter<Origin>(
      FieldEncoding.LENGTH_DELIMITED, 
      Origin::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Origin",
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: Origin): Int {
        var size = value.unknownFields.size
        // Wire returns 0 for a null value here, so an absent field adds nothing to the size.
        size += OriginType.ADAPTER.encodedSizeWithTag(1, value.origin)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.hash)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: Origin) {
        // Fields are written in the same order that encodedSize counts them; encodeWithTag writes
        // nothing for null.
        OriginType.ADAPTER.encodeWithTag(writer, 1, value.origin)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.hash)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): Origin {
        var origin: OriginType? = null
        var hash: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number with no OriginType constant, such as 42, makes the enum adapter throw; it
            // is then stored as a varint unknown field instead, so origin stays null but the
            // number survives re-encoding.
            1 -> try {
              origin = OriginType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 2 appears more than once, each read overwrites the last, so the final value
            // wins.
            2 -> hash = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Origin(
          origin = origin,
          hash = hash,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; origin and hash are kept as they are.
      public override fun redact(`value`: Origin): Origin = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
