/*
 * Holds a rule update reply (an optional version string, a ttl, a user id and three repeated rule
 * lists, each bound to a protobuf tag) and converts it to and from proto2 wire bytes through the
 * companion ADAPTER. Decoded bytes flow into the constructor, which freezes the lists. Encoding
 * writes fields in tag order and then replays any unrecognised bytes kept in unknownFields.
 * Builder, newBuilder and copy all end in the constructor, so its list copying applies on every
 * path.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class RuleUpdateResponse(
  version: String? = null,
  ttl: Int? = null,
  colorRules: List<ColorRule> = emptyList(),
  dntRules: List<DNTRule> = emptyList(),
  hintRules: List<HintRule> = emptyList(),
  userId: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RuleUpdateResponse, RuleUpdateResponse.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val version: String? = version

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  public val ttl: Int? = ttl

  /**
   * userId is declared before the lists but carries tag 6, so encode writes it last; tags, not
   * declaration order, decide the wire layout.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val userId: String? = userId

  @field:WireField(
    tag = 3,
    adapter = "com.avast.cloud.webrep.proto.ColorRule#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * immutableCopyOf gives the message its own unmodifiable list, so the mutable lists filled in
   * decode or set on a Builder can change later without affecting this instance.
   */
  @JvmField
  public val colorRules: List<ColorRule> = immutableCopyOf("colorRules", colorRules)

  @field:WireField(
    tag = 4,
    adapter = "com.avast.cloud.webrep.proto.DNTRule#ADAPTER",
    label = WireField.Label.REPEATED
  )
  @JvmField
  public val dntRules: List<DNTRule> = immutableCopyOf("dntRules", dntRules)

  @field:WireField(
    tag = 5,
    adapter = "com.avast.cloud.webrep.proto.HintRule#ADAPTER",
    label = WireField.Label.REPEATED
  )
  @JvmField
  public val hintRules: List<HintRule> = immutableCopyOf("hintRules", hintRules)

  /**
   * The builder receives this message's unmodifiable list references, so a caller changes a list
   * by setting a new one rather than adding to it.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.version = version
    builder.ttl = ttl
    builder.colorRules = colorRules
    builder.dntRules = dntRules
    builder.hintRules = hintRules
    builder.userId = userId
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * unknownFields take part in equality, so two responses with the same known fields but different
   * unrecognised tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RuleUpdateResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (version != other.version) return false
    if (ttl != other.ttl) return false
    if (colorRules != other.colorRules) return false
    if (dntRules != other.dntRules) return false
    if (hintRules != other.hintRules) return false
    if (userId != other.userId) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a hash
   * that really works out to 0 is recomputed on each call. Each step multiplies by 37 and adds the
   * next field, with null fields adding 0.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (version?.hashCode() ?: 0)
      result = result * 37 + (ttl?.hashCode() ?: 0)
      result = result * 37 + colorRules.hashCode()
      result = result * 37 + dntRules.hashCode()
      result = result * 37 + hintRules.hashCode()
      result = result * 37 + (userId?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null scalars and empty lists are skipped, so a response with only ttl 30 prints
   * RuleUpdateResponse{ttl=30}. Strings pass through sanitize, and unknownFields are never
   * printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (version != null) {
      result += """version=${sanitize(version)}"""
    }
    if (ttl != null) {
      result += """ttl=$ttl"""
    }
    if (colorRules.isNotEmpty()) {
      result += """colorRules=$colorRules"""
    }
    if (dntRules.isNotEmpty()) {
      result += """dntRules=$dntRules"""
    }
    if (hintRules.isNotEmpty()) {
      result += """hintRules=$hintRules"""
    }
    if (userId != null) {
      result += """userId=${sanitize(userId)}"""
    }
    return result.joinToString(prefix = "RuleUpdateResponse{", separator = ", ", postfix = "}")
  }

  /**
   * copy goes through the constructor, so lists passed here are copied and frozen too.
   */
  public fun copy(
    version: String? = this.version,
    ttl: Int? = this.ttl,
    colorRules: List<ColorRule> = this.colorRules,
    dntRules: List<DNTRule> = this.dntRules,
    hintRules: List<HintRule> = this.hintRules,
    userId: String? = this.userId,
    unknownFields: ByteString = this.unknownFields
  ): RuleUpdateResponse = RuleUpdateResponse(version, ttl, colorRules, dntRules, hintRules, userId,
      unknownFields)

  /**
   * The list fields are public; assigning one directly skips the null-element check that the
   * setter methods run.
   */
  public class Builder : Message.Builder<RuleUpdateResponse, Builder>() {
    @JvmField
    public var version: String? = null

    @JvmField
    public var ttl: Int? = null

    @JvmField
    public var colorRules: List<ColorRule> = emptyList()

    @JvmField
    public var dntRules: List<DNTRule> = emptyList()

    @JvmField
    public var hintRules: List<HintRule> = emptyList()

    @JvmField
    public var userId: String? = null

    public fun version(version: String?): Builder = apply {
      this.version = version
    }

    public fun ttl(ttl: Int?): Builder = apply {
      this.ttl = ttl
    }

    public fun colorRules(colorRules: List<ColorRule>): Builder = apply {
      checkElementsNotNull(colorRules)
      this.colorRules = colorRules
    }

    public fun dntRules(dntRules: List<DNTRule>): Builder = apply {
      checkElementsNotNull(dntRules)
      this.dntRules = dntRules
    }

    public fun hintRules(hintRules: List<HintRule>): Builder = apply {
      checkElementsNotNull(hintRules)
      this.hintRules = hintRules
    }

    public fun userId(userId: String?): Builder = apply {
      this.userId = userId
    }

    // buildUnknownFields returns the bytes added through addUnknownFields, such as those
    // newBuilder carried over.
    public override fun build(): RuleUpdateResponse = RuleUpdateResponse(
      version = version,
      ttl = ttl,
      colorRules = colorRules,
      dntRules = dntRules,
      hintRules = hintRules,
      userId = userId,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RuleUpdateResponse> = object : ProtoAdapter<RuleUpdateResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      RuleUpdateResponse::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.RuleUpdateResponse", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must equal the byte count encode writes: the unknownFields length plus each tagged field,
      // where a null scalar or an empty list adds 0.
      public override fun encodedSize(value: RuleUpdateResponse): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.ttl)
        size += ColorRule.ADAPTER.asRepeated().encodedSizeWithTag(3, value.colorRules)
        size += DNTRule.ADAPTER.asRepeated().encodedSizeWithTag(4, value.dntRules)
        size += HintRule.ADAPTER.asRepeated().encodedSizeWithTag(5, value.hintRules)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.userId)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: RuleUpdateResponse): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.ttl)
        ColorRule.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.colorRules)
        DNTRule.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.dntRules)
        HintRule.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.hintRules)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.userId)
        // Unknown bytes follow all known fields, so re-encoding a decoded message can move
        // unrecognised tags to the end.
        writer.writeBytes(value.unknownFields)
      }

      // A scalar tag seen twice keeps the last value, so tag 1 with "a" and then "b" gives version
      // "b". Each occurrence of tag 3, 4 or 5 appends one element in input order.
      public override fun decode(reader: ProtoReader): RuleUpdateResponse {
        var version: String? = null
        var ttl: Int? = null
        val colorRules = mutableListOf<ColorRule>()
        val dntRules = mutableListOf<DNTRule>()
        val hintRules = mutableListOf<HintRule>()
        var userId: String? = null
        // Tags not matched below go to readUnknownField, and forEachTag returns them as the
        // ByteString kept in unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> version = ProtoAdapter.STRING.decode(reader)
            2 -> ttl = ProtoAdapter.INT32.decode(reader)
            3 -> colorRules.add(ColorRule.ADAPTER.decode(reader))
            4 -> dntRules.add(DNTRule.ADAPTER.decode(reader))
            5 -> hintRules.add(HintRule.ADAPTER.decode(reader))
            6 -> userId = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RuleUpdateResponse(
          version = version,
          ttl = ttl,
          colorRules = colorRules,
          dntRules = dntRules,
          hintRules = hintRules,
          userId = userId,
          unknownFields = unknownFields
        )
      }

      // Keeps version, ttl and userId, redacts each rule element through its own adapter, and
      // drops all unknown fields.
      public override fun redact(value: RuleUpdateResponse): RuleUpdateResponse = value.copy(
        colorRules = value.colorRules.redactElements(ColorRule.ADAPTER),
        dntRules = value.dntRules.redactElements(DNTRule.ADAPTER),
        hintRules = value.hintRules.redactElements(HintRule.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
