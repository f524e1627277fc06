/*
 * Holds an immutable proto2 message made of three optional strings, pluginType, pluginVersion and
 * rulesVersion, with null meaning the field is absent. The Builder, copy and the companion
 * ADAPTER's decode all produce instances; decode maps tags 1 to 3 to these fields and collects any
 * other tag as raw bytes in unknownFields. The adapter writes the same tags back in order and
 * appends those bytes, and equals, hashCode and toString all work from the same three fields plus,
 * for the first two, the unknown bytes.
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

class UpdateRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val pluginType: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val pluginVersion: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    val rulesVersion: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<UpdateRequest, UpdateRequest.Builder>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.pluginType = pluginType
    builder.pluginVersion = pluginVersion
    builder.rulesVersion = rulesVersion
    // Without this the rebuilt message would lose any unrecognised tags and would no longer
    // compare equal to the original.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    pluginType: String? = this.pluginType,
    pluginVersion: String? = this.pluginVersion,
    rulesVersion: String? = this.rulesVersion,
    unknownFields: ByteString = this.unknownFields
  ): UpdateRequest = UpdateRequest(pluginType, pluginVersion, rulesVersion, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateRequest) return false
    // Two requests that match in all three strings still differ when their unknown bytes differ.
    if (unknownFields != other.unknownFields) return false
    if (pluginType != other.pluginType) return false
    if (pluginVersion != other.pluginVersion) return false
    if (rulesVersion != other.rulesVersion) return false
    return true
  }

  public override fun hashCode(): Int {
    // A cached value of 0 is treated as uncomputed, so the hash is derived once and stored; null
    // strings contribute 0 at their step.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (pluginType?.hashCode() ?: 0)
      result = result * 37 + (pluginVersion?.hashCode() ?: 0)
      result = result * 37 + (rulesVersion?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (pluginType != null) {
      // Null fields are left out entirely; a request with only rulesVersion set prints as
      // UpdateRequest{rulesVersion=...} with the sanitized string.
      result += """pluginType=${sanitize(pluginType)}"""
    }
    if (pluginVersion != null) {
      result += """pluginVersion=${sanitize(pluginVersion)}"""
    }
    if (rulesVersion != null) {
      result += """rulesVersion=${sanitize(rulesVersion)}"""
    }
    return result.joinToString(prefix = "UpdateRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Its setters return the same builder for chaining; leaving a field unset yields null in the
   * built message.
   */
  class Builder : Message.Builder<UpdateRequest, Builder>() {
    @JvmField
    var pluginType: String? = null

    @JvmField
    var pluginVersion: String? = null

    @JvmField
    var rulesVersion: String? = null

    fun pluginType(pluginType: String?): Builder = apply {
      this.pluginType = pluginType
    }

    fun pluginVersion(pluginVersion: String?): Builder = apply {
      this.pluginVersion = pluginVersion
    }

    fun rulesVersion(rulesVersion: String?): Builder = apply {
      this.rulesVersion = rulesVersion
    }

    override fun build(): UpdateRequest = UpdateRequest(
        pluginType = pluginType,
        pluginVersion = pluginVersion,
        rulesVersion = rulesVersion,
        unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpdateRequest> = object :
        ProtoAdapter<UpdateRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      UpdateRequest::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.UpdateRequest", 
      Syntax.PROTO_2, 
      null
    ) {
      // Sizes null strings as 0 bytes, matching encode, which writes nothing for them;
      // unknownFields add their raw length.
      override fun encodedSize(`value`: UpdateRequest): Int = 
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.pluginType) +
        ProtoAdapter.STRING.encodedSizeWithTag(2, value.pluginVersion) +
        ProtoAdapter.STRING.encodedSizeWithTag(3, value.rulesVersion) + value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: UpdateRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pluginType)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pluginVersion)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rulesVersion)
        // Raw unknown bytes are written after tags 1 to 3, so their original position in the input
        // is not kept.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): UpdateRequest {
        var pluginType: String? = null
        var pluginVersion: String? = null
        var rulesVersion: String? = null
        // Tags outside 1 to 3 are read by readUnknownField and end up in the ByteString that
        // forEachTag returns; a repeated known tag keeps its last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> pluginType = ProtoAdapter.STRING.decode(reader)
            2 -> pluginVersion = ProtoAdapter.STRING.decode(reader)
            3 -> rulesVersion = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UpdateRequest(
          pluginType = pluginType,
          pluginVersion = pluginVersion,
          rulesVersion = rulesVersion,
          unknownFields = unknownFields
        )
      }

      // With no nested messages to redact, this only clears unknownFields; the three strings are
      // kept as they are.
      override fun redact(`value`: UpdateRequest): UpdateRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
