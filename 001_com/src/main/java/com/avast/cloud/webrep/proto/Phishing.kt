/*
 * Defines an immutable proto2 message with three optional signed 32-bit values, phishing,
 * phishingDomain and ttl, under tags 1 to 3, plus unrecognised bytes kept as unknown fields.
 * Values reach it through the constructor, copy, or the Builder, whose build call attaches the
 * collected unknown fields. The companion ADAPTER sizes, writes and reads the fields in tag order,
 * writing unknown bytes after them. On decode, any tag other than 1 to 3 is kept as an unknown
 * field, so it is written back out on the next encode. equals, hashCode and toString all consider
 * only these three values and the unknown bytes.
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

/**
 * All three fields use the SINT32 zigzag encoding, so small negative numbers stay short on the
 * wire instead of taking ten bytes as plain int32 negatives would.
 */
class Phishing(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val phishing: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val phishingDomain: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#SINT32",
  )
  @JvmField
  public val ttl: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Phishing, Phishing.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies the unknown fields too, so building without edits gives an equal message.
   */
  public override fun newBuilder(): Builder = Builder().also {
    it.phishing = phishing
    it.phishingDomain = phishingDomain
    it.ttl = ttl
    it.addUnknownFields(unknownFields)
  }

  public fun copy(
    phishing: Int? = this.phishing,
    phishingDomain: Int? = this.phishingDomain,
    ttl: Int? = this.ttl,
    unknownFields: ByteString = this.unknownFields,
  ): Phishing = Phishing(phishing, phishingDomain, ttl, unknownFields)

  /**
   * Unknown fields are compared as well, so equal values with different preserved bytes are not
   * equal.
   */
  public override fun equals(other: Any?): Boolean = when {
    other === this -> true
    other !is Phishing -> false
    unknownFields != other.unknownFields -> false
    phishing != other.phishing -> false
    phishingDomain != other.phishingDomain -> false
    ttl != other.ttl -> false
    else -> true
  }

  /**
   * The hash is cached in the base Message field, with zero meaning not yet computed; each
   * nullable field contributes 0 when absent.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode() * 37 + (phishing?.hashCode() ?: 0)
      result = result * 37 + (phishingDomain?.hashCode() ?: 0)
      result = result * 37 + (ttl?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Absent fields are left out, so an empty message prints as Phishing{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (phishing != null) result += "phishing=$phishing"
    if (phishingDomain != null) result += "phishingDomain=$phishingDomain"
    if (ttl != null) result += "ttl=$ttl"
    return result.joinToString(prefix = "Phishing{", separator = ", ", postfix = "}")
  }

  public class Builder :
      Message.Builder<Phishing, Builder>() {
    @JvmField
    public var phishing: Int? = null

    @JvmField
    public var phishingDomain: Int? = null

    @JvmField
    public var ttl: Int? = null

    public fun phishing(phishing: Int?): Builder {
      this.phishing = phishing
      return this
    }

    public fun phishingDomain(phishingDomain: Int?): Builder {
      this.phishingDomain = phishingDomain
      return this
    }

    public fun ttl(ttl: Int?): Builder {
      this.ttl = ttl
      return this
    }

    /**
     * The unknown fields come from buildUnknownFields, which returns what addUnknownFields
     * gathered, for example from newBuilder.
     */
    public override fun build(): Phishing {
      return Phishing(
        phishing = phishing,
        phishingDomain = phishingDomain,
        ttl = ttl,
        unknownFields = buildUnknownFields()
      )
    }
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<Phishing> = object : ProtoAdapter<Phishing>(
      FieldEncoding.LENGTH_DELIMITED, 
      Phishing::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Phishing",
      Syntax.PROTO_2, 
      null
    ) {
      public override fun encodedSize(`value`: Phishing): Int {
        var size = value.unknownFields.size
        // Example: a ttl of -1 zigzags to 1, so tag 3 costs one key byte and one value byte,
        // giving 2 bytes; null fields add 0.
        size += ProtoAdapter.SINT32.encodedSizeWithTag(1, value.phishing)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(2, value.phishingDomain)
        size += ProtoAdapter.SINT32.encodedSizeWithTag(3, value.ttl)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: Phishing) {
        // The write order matches encodedSize, and a null field writes nothing; unknown bytes
        // always go last.
        ProtoAdapter.SINT32.encodeWithTag(writer, 1, value.phishing)
        ProtoAdapter.SINT32.encodeWithTag(writer, 2, value.phishingDomain)
        ProtoAdapter.SINT32.encodeWithTag(writer, 3, value.ttl)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): Phishing {
        var phishing: Int? = null
        var phishingDomain: Int? = null
        var ttl: Int? = null
        // forEachTag reads until the message ends and returns the bytes of every field passed to
        // readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last one read wins.
            1 -> phishing = ProtoAdapter.SINT32.decode(reader)
            2 -> phishingDomain = ProtoAdapter.SINT32.decode(reader)
            3 -> ttl = ProtoAdapter.SINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Phishing(
          phishing = phishing,
          phishingDomain = phishingDomain,
          ttl = ttl,
          unknownFields = unknownFields
        )
      }

      // Redaction only removes the unknown bytes; phishing, phishingDomain and ttl are returned
      // unchanged.
      public override fun redact(`value`: Phishing): Phishing = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
