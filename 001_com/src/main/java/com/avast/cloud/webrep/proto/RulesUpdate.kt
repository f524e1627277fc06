/*
 * Wraps an optional version string and a repeated list of Rule messages, and converts them to and
 * from proto2 wire bytes through the companion ADAPTER. Decoding collects fields into local
 * variables and hands them to the constructor, which freezes the rule list. Encoding writes tag 1,
 * then each rule under tag 2, then any unrecognised bytes. newBuilder, Builder and copy all end in
 * the constructor, and equality and hashing cover unknownFields as well as both fields.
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

class RulesUpdate(
  version: String? = null,
  rules: List<Rule> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<RulesUpdate, RulesUpdate.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val version: String? = version

  @field:WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.Rule#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The stored list is an unmodifiable copy, so the mutable list filled during decode does not
   * stay linked to the message.
   */
  @JvmField
  public val rules: List<Rule> = immutableCopyOf("rules", rules)

  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.version = version
    builder.rules = rules
    builder.addUnknownFields(unknownFields)
    return builder
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RulesUpdate) return false
    if (unknownFields != other.unknownFields) return false
    if (version != other.version) return false
    if (rules != other.rules) return false
    return true
  }

  /**
   * Cached in the inherited field: the unknownFields hash is multiplied by 37, the version hash (0
   * when null) is added, and that total is multiplied by 37 before the list hash is added.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (version?.hashCode() ?: 0)
      result = result * 37 + rules.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * An instance with a null version and no rules prints RulesUpdate{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (version != null) {
      result += """version=${sanitize(version)}"""
    }
    if (rules.isNotEmpty()) {
      result += """rules=$rules"""
    }
    return result.joinToString(prefix = "RulesUpdate{", separator = ", ", postfix = "}")
  }

  public fun copy(
    version: String? = this.version,
    rules: List<Rule> = this.rules,
    unknownFields: ByteString = this.unknownFields
  ): RulesUpdate = RulesUpdate(version, rules, unknownFields)

  public class Builder : Message.Builder<RulesUpdate, Builder>() {
    @JvmField
    public var version: String? = null

    @JvmField
    public var rules: List<Rule> = emptyList()

    public fun version(version: String?): Builder = apply {
      this.version = version
    }

    // Throws if the list holds a null; assigning the public rules field directly skips this check.
    public fun rules(rules: List<Rule>): Builder = apply {
      checkElementsNotNull(rules)
      this.rules = rules
    }

    public override fun build(): RulesUpdate = RulesUpdate(
      version = version,
      rules = rules,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RulesUpdate> = object : ProtoAdapter<RulesUpdate>(
      FieldEncoding.LENGTH_DELIMITED, 
      RulesUpdate::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.RulesUpdate", 
      Syntax.PROTO_2, 
      null
    ) {
      // Must match encode byte for byte: a null version adds 0, and each rule adds its own tagged
      // encoding.
      public override fun encodedSize(value: RulesUpdate): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
        size += Rule.ADAPTER.asRepeated().encodedSizeWithTag(2, value.rules)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: RulesUpdate): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
        Rule.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.rules)
        writer.writeBytes(value.unknownFields)
      }

      // Each tag 2 appends one Rule, so three tag 2 entries give a three-element list in input
      // order. A repeated tag 1 keeps the last string, and any other tag is kept as unknown bytes.
      public override fun decode(reader: ProtoReader): RulesUpdate {
        var version: String? = null
        val rules = mutableListOf<Rule>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> version = ProtoAdapter.STRING.decode(reader)
            2 -> rules.add(Rule.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return RulesUpdate(
          version = version,
          rules = rules,
          unknownFields = unknownFields
        )
      }

      // Keeps version, redacts each rule through Rule.ADAPTER and drops all unknown fields.
      public override fun redact(value: RulesUpdate): RulesUpdate = value.copy(
        rules = value.rules.redactElements(Rule.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
