/*
 * Holds an optional environment, hostname and version as an immutable proto2 message and converts
 * it to and from protobuf bytes through the Wire runtime. Changes go through copy, or through
 * newBuilder, which seeds a mutable Builder with the current values and unknown fields so that
 * build gives back an equal message. The companion ADAPTER does the wire work. Its decode reads
 * tags 1 to 3 into locals and gathers every other tag as raw unknown bytes. Its encode writes the
 * known fields in tag order and then those bytes, so fields from a wider schema survive a decode
 * and encode round trip.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UrlinfoFilterInfo(
  environment: ServerEnvironment? = null,
  hostname: String? = null,
  version: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UrlinfoFilterInfo, UrlinfoFilterInfo.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is read and written through the nested enum's adapter, which is named by its binary
   * class name with a dollar sign for the nested class. The field stays null when the tag is
   * absent from the input.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.UrlinfoFilterInfo${'$'}ServerEnvironment#ADAPTER"
  )
  @JvmField
  val environment: ServerEnvironment? = environment

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val hostname: String? = hostname

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val version: String? = version

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.environment = environment
    builder.hostname = hostname
    builder.version = version
    // Copying the unknown fields keeps fields this schema does not define through a builder round
    // trip.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    environment: ServerEnvironment? = this.environment,
    hostname: String? = this.hostname,
    version: String? = this.version,
    unknownFields: ByteString = this.unknownFields,
  ): UrlinfoFilterInfo = UrlinfoFilterInfo(environment, hostname, version, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UrlinfoFilterInfo) return false
    // Unknown fields count toward equality, so two messages with the same known values but
    // different extra bytes are not equal.
    return unknownFields == other.unknownFields
        && environment == other.environment
        && hostname == other.hostname
        && version == other.version
  }

  override fun hashCode(): Int {
    // Message caches the hash in this field, and 0 means it has not been computed yet. Each null
    // field adds 0 to the chain that multiplies by 37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (environment?.hashCode() ?: 0)
      result = result * 37 + (hostname?.hashCode() ?: 0)
      result = result * 37 + (version?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (environment != null) result += """environment=$environment"""
    // Strings pass through sanitize before joining. Null fields are skipped, so an empty message
    // prints as UrlinfoFilterInfo{}.
    if (hostname != null) result += """hostname=${sanitize(hostname)}"""
    if (version != null) result += """version=${sanitize(version)}"""
    return result.joinToString(prefix = "UrlinfoFilterInfo{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<UrlinfoFilterInfo, Builder>() {
    @JvmField
    var environment: ServerEnvironment? = null

    @JvmField
    var hostname: String? = null

    @JvmField
    var version: String? = null

    fun environment(environment: ServerEnvironment?): Builder {
      this.environment = environment
      return this
    }

    fun hostname(hostname: String?): Builder {
      this.hostname = hostname
      return this
    }

    fun version(version: String?): Builder {
      this.version = version
      return this
    }

    override fun build(): UrlinfoFilterInfo = UrlinfoFilterInfo(
      environment = environment,
      hostname = hostname,
      version = version,
      unknownFields = buildUnknownFields()
    )
  }

  enum class ServerEnvironment(
    override val value: Int,
  ) : WireEnum {
    DEV(0),
    TEST(1),
    STAGE(2),
    PROD(3),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ServerEnvironment> = object : EnumAdapter<ServerEnvironment>(
        ServerEnvironment::class,
        Syntax.PROTO_2,
        DEV
      ) {
        override fun fromValue(value: Int): ServerEnvironment? = ServerEnvironment.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): ServerEnvironment? = when (value) {
        0 -> DEV
        1 -> TEST
        2 -> STAGE
        3 -> PROD
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UrlinfoFilterInfo> = object : ProtoAdapter<UrlinfoFilterInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      UrlinfoFilterInfo::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UrlinfoFilterInfo", 
      Syntax.PROTO_2, 
      null
    ) {
      override fun encodedSize(value: UrlinfoFilterInfo): Int {
        // Null fields add nothing. For example, environment PROD costs 2 bytes (key and varint 3)
        // and hostname "ab" costs 4 (key, length, two bytes), so with no version and no unknown
        // fields the size is 6.
        var size = value.unknownFields.size
        size += ServerEnvironment.ADAPTER.encodedSizeWithTag(1, value.environment)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.hostname)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.version)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UrlinfoFilterInfo) {
        ServerEnvironment.ADAPTER.encodeWithTag(writer, 1, value.environment)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.hostname)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.version)
        // Unknown fields are written after all known ones, so their original position among the
        // tags is not kept.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UrlinfoFilterInfo {
        var environment: ServerEnvironment? = null
        var hostname: String? = null
        var version: String? = null
        // forEachTag returns the bytes of every field handed to readUnknownField or
        // addUnknownField. If a tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unmatched number such as 7 is written back as a varint under tag 1. The
            // environment stays null, but the number is still re-encoded later.
            1 -> try {
              environment = ServerEnvironment.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // Unrecognised enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> hostname = ProtoAdapter.STRING.decode(reader)
            3 -> version = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UrlinfoFilterInfo(
          environment = environment,
          hostname = hostname,
          version = version,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown fields, and hostname and version pass through unchanged.
      override fun redact(value: UrlinfoFilterInfo): UrlinfoFilterInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
