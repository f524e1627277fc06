/*
 * Defines an immutable proto2 message with three optional string fields, along with a builder,
 * `copy` and a Wire adapter for its binary form. Decoding fills the fields by tag and keeps
 * unrecognised tags as raw bytes. `newBuilder`, `copy` and `encode` carry those bytes forward, so
 * they survive when a message is edited and re-sent. `encodedSize` and `encode` walk tags 1 to 3
 * in the same order, so the precomputed length matches the written bytes.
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
 * All three fields default to null; a null field is absent on the wire and omitted from
 * `toString`.
 */
class PluginUpdate(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  val plyginType: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  val version: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
  )
  @JvmField
  val releaseNotes: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PluginUpdate, PluginUpdate.Builder>(ADAPTER, unknownFields) {
  /**
   * Unknown fields are kept, so a rebuilt message still re-encodes any tags this class does not
   * declare.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.plyginType = plyginType
    builder.version = version
    builder.releaseNotes = releaseNotes
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Any argument left out keeps this message's value. For example, `copy(version = "2")` changes
   * only tag 2 and keeps `plyginType`, `releaseNotes` and the unknown bytes.
   */
  public fun copy(
    plyginType: String? = this.plyginType,
    version: String? = this.version,
    releaseNotes: String? = this.releaseNotes,
    unknownFields: ByteString = this.unknownFields,
  ): PluginUpdate = PluginUpdate(plyginType, version, releaseNotes, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PluginUpdate) return false
    // Unknown bytes take part in equality, so a message decoded with extra tags differs from one
    // built with the same three fields alone.
    if (unknownFields != other.unknownFields) return false
    if (plyginType != other.plyginType) return false
    if (version != other.version) return false
    if (releaseNotes != other.releaseNotes) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached after the first nonzero result. With only `version` set it is ((u * 37) *
    // 37 + v) * 37, where u is the unknown-bytes hash and v is `version.hashCode()`, because null
    // fields add 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + plyginType.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + releaseNotes.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Absent fields leave no entry, so a message with only `version` set prints a single entry
   * between the braces.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (plyginType != null) result += """plyginType=${sanitize(plyginType)}"""
    if (version != null) result += """version=${sanitize(version)}"""
    if (releaseNotes != null) result += """releaseNotes=${sanitize(releaseNotes)}"""
    return result.joinToString(prefix = "PluginUpdate{", separator = ", ", postfix = "}")
  }

  public class Builder : Message.Builder<PluginUpdate, Builder>() {
    @JvmField
    public var plyginType: String? = null

    @JvmField
    public var version: String? = null

    @JvmField
    public var releaseNotes: String? = null

    public fun plyginType(plyginType: String?): Builder {
      this.plyginType = plyginType
      return this
    }

    public fun version(version: String?): Builder {
      this.version = version
      return this
    }

    public fun releaseNotes(releaseNotes: String?): Builder {
      this.releaseNotes = releaseNotes
      return this
    }

    /**
     * The unknown fields come from the builder, so those copied in by `newBuilder` survive the
     * rebuild.
     */
    public override fun build(): PluginUpdate = PluginUpdate(
      plyginType = plyginType,
      version = version,
      releaseNotes = releaseNotes,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PluginUpdate> = object : ProtoAdapter<PluginUpdate>(
      FieldEncoding.LENGTH_DELIMITED, 
      PluginUpdate::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.PluginUpdate", 
      Syntax.PROTO_2, 
      null
    ) {
      // For `version` = "1.0" alone, the size is 1 key byte + 1 length byte + 3 bytes = 5, plus
      // the length of any unknown bytes.
      public override fun encodedSize(`value`: PluginUpdate): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.plyginType)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.version)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.releaseNotes)
        return size
      }

      // Unknown bytes are appended after tag 3, so they follow the known fields whatever their
      // original position.
      public override fun encode(writer: ProtoWriter, `value`: PluginUpdate): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.plyginType)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.releaseNotes)
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PluginUpdate {
        var plyginType: String? = null
        var version: String? = null
        var releaseNotes: String? = null
        // A tag other than 1 to 3 goes to `readUnknownField` and ends up in the returned
        // `ByteString`; a repeated tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> plyginType = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.STRING.decode(reader)
            3 -> releaseNotes = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PluginUpdate(
          plyginType = plyginType,
          version = version,
          releaseNotes = releaseNotes,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; the three string fields are returned as they are.
      public override fun redact(`value`: PluginUpdate): PluginUpdate = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
