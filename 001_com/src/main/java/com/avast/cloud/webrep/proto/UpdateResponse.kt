/*
 * Holds a proto2 message with two optional nested parts: a plugin update under tag 1 and a rules
 * update under tag 2. Instances are immutable, so changes go through newBuilder or copy, and
 * Builder.build creates a new instance from the builder's fields and its collected unknown bytes.
 * The companion ADAPTER reads and writes both fields by tag. It keeps tags it does not recognize
 * as raw bytes, so they survive a decode and re-encode.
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

class UpdateResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.PluginUpdate#ADAPTER",
  )
  @JvmField
  val pluginUpdate: PluginUpdate? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.RulesUpdate#ADAPTER",
  )
  @JvmField
  val rulesUpdate: RulesUpdate? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<UpdateResponse, UpdateResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Carries the retained unknown bytes along with both fields, so calling build() on an unchanged
   * builder gives an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.pluginUpdate = pluginUpdate
    builder.rulesUpdate = rulesUpdate
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateResponse) return false
    // Unknown bytes count toward equality, so messages with the same known fields but different
    // unrecognized data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (pluginUpdate != other.pluginUpdate) return false
    if (rulesUpdate != other.rulesUpdate) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet. A
    // hash that really works out to 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field adds 0. For example, with both fields null the result is
      // unknownFields.hashCode() * 37 * 37.
      result = result * 37 + (pluginUpdate?.hashCode() ?: 0)
      result = result * 37 + (rulesUpdate?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Null fields and unknown bytes are left out, so an empty message prints as
    // "UpdateResponse{}".
    val result = mutableListOf<String>()
    if (pluginUpdate != null) result += """pluginUpdate=$pluginUpdate"""
    if (rulesUpdate != null) result += """rulesUpdate=$rulesUpdate"""
    return result.joinToString(prefix = "UpdateResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    pluginUpdate: PluginUpdate? = this.pluginUpdate,
    rulesUpdate: RulesUpdate? = this.rulesUpdate,
    unknownFields: ByteString = this.unknownFields
  ): UpdateResponse = UpdateResponse(pluginUpdate, rulesUpdate, unknownFields)

  class Builder : Message.Builder<UpdateResponse, Builder>() {
    @JvmField
    var pluginUpdate: PluginUpdate? = null

    @JvmField
    var rulesUpdate: RulesUpdate? = null

    fun pluginUpdate(pluginUpdate: PluginUpdate?): Builder {
      this.pluginUpdate = pluginUpdate
      return this
    }

    fun rulesUpdate(rulesUpdate: RulesUpdate?): Builder {
      this.rulesUpdate = rulesUpdate
      return this
    }

    override fun build(): UpdateResponse {
      return UpdateResponse(pluginUpdate, rulesUpdate, buildUnknownFields())
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UpdateResponse> = object : ProtoAdapter<UpdateResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateResponse::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UpdateResponse", 
      Syntax.PROTO_2, 
      null
    ) {
      override fun encodedSize(value: UpdateResponse): Int {
        // The size includes the unknown bytes because encode writes them out unchanged. A null
        // field adds 0.
        var size = value.unknownFields.size
        size += PluginUpdate.ADAPTER.encodedSizeWithTag(1, value.pluginUpdate)
        size += RulesUpdate.ADAPTER.encodedSizeWithTag(2, value.rulesUpdate)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UpdateResponse) {
        // Fields are written in tag order and the unknown bytes come last. encodeWithTag writes
        // nothing for a null field.
        PluginUpdate.ADAPTER.encodeWithTag(writer, 1, value.pluginUpdate)
        RulesUpdate.ADAPTER.encodeWithTag(writer, 2, value.rulesUpdate)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateResponse {
        var pluginUpdate: PluginUpdate? = null
        var rulesUpdate: RulesUpdate? = null
        // forEachTag reads to the end and returns the bytes kept by readUnknownField. If a tag
        // repeats, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pluginUpdate = PluginUpdate.ADAPTER.decode(reader)
            2 -> rulesUpdate = RulesUpdate.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateResponse(
          pluginUpdate = pluginUpdate,
          rulesUpdate = rulesUpdate,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested message through its own adapter and drops the unknown bytes, since
      // they cannot be inspected.
      override fun redact(value: UpdateResponse): UpdateResponse = value.copy(
        pluginUpdate = value.pluginUpdate?.let(PluginUpdate.ADAPTER::redact),
        rulesUpdate = value.rulesUpdate?.let(RulesUpdate.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
