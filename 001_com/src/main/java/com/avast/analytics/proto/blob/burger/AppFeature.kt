/*
 * A Wire protobuf proto2 message with three optional fields: an on/off state, an int value and a
 * label. Instances are immutable; Builder and copy make changed versions, and ADAPTER sizes,
 * encodes, decodes and redacts them. Tags this class does not model are kept as unknownFields
 * bytes, so they survive a decode and re-encode.
 */
package com.avast.analytics.proto.blob.burger

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class AppFeature(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.analytics.proto.blob.burger.AppFeatureState#ADAPTER"
  )
  @JvmField
  val state: AppFeatureState? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  @JvmField
  val value: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  val label: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<AppFeature, AppFeature.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.state = state
    builder.value = value
    builder.label = label
    // Unknown fields are copied as well, so a message rebuilt from this builder keeps tags this
    // class does not model.
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppFeature) return false
    // Unknown fields count toward equality, so messages with the same known fields but different
    // extra bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (state != other.state) return false
    if (value != other.value) return false
    if (label != other.label) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cached field in which 0 means not yet computed, so a real hash of 0 is worked
    // out again on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Multiplying by 37 before each add makes the field order matter; a null field adds 0.
      result = result * 37 + (state?.hashCode() ?: 0)
      result = result * 37 + (value?.hashCode() ?: 0)
      result = result * 37 + (label?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (state != null) result += """state=$state"""
    if (value != null) result += """value=$value"""
    // Unset fields are left out, so a message with only value 5 prints as AppFeature{value=5}.
    if (label != null) result += """label=${sanitize(label)}"""
    return result.joinToString(prefix = "AppFeature{", separator = ", ", postfix = "}")
  }

  fun copy(
    state: AppFeatureState? = this.state,
    value: Int? = this.value,
    label: String? = this.label,
    unknownFields: ByteString = this.unknownFields
  ): AppFeature = AppFeature(state, value, label, unknownFields)

  class Builder : Message.Builder<AppFeature, Builder>() {
    @JvmField
    var state: AppFeatureState? = null

    @JvmField
    var value: Int? = null

    @JvmField
    var label: String? = null

    fun state(state: AppFeatureState?): Builder {
      this.state = state
      return this
    }

    fun value(value: Int?): Builder {
      this.value = value
      return this
    }

    fun label(label: String?): Builder {
      this.label = label
      return this
    }

    override fun build(): AppFeature = AppFeature(
      state = state,
      value = value,
      label = label,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AppFeature> = object : ProtoAdapter<AppFeature>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppFeature::class, 
      "type.googleapis.com/com.avast.analytics.proto.blob.burger.AppFeature", 
      Syntax.PROTO_2, 
      null
    ) {
      override fun encodedSize(value: AppFeature): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag gives 0 for null, so unset fields add no bytes.
        size += AppFeatureState.ADAPTER.encodedSizeWithTag(1, value.state)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.value)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.label)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AppFeature) {
        // Fields are written in tag order and then the kept unknown bytes; encodeWithTag skips
        // null fields.
        AppFeatureState.ADAPTER.encodeWithTag(writer, 1, value.state)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.value)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.label)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AppFeature {
        var state: AppFeatureState? = null
        var value: Int? = null
        var label: String? = null
        // forEachTag reads the fields one by one and returns the unknown ones gathered by
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A state number other than 1 or 2, for example 7, is not lost: it is kept as an
            // unknown varint under tag 1 so re-encoding writes it back, while state stays null.
            1 -> try {
              state = AppFeatureState.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If a tag repeats, the later value overwrites the earlier one, so the last one wins.
            2 -> value = ProtoAdapter.INT32.decode(reader)
            3 -> label = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AppFeature(
          state = state,
          value = value,
          label = label,
          unknownFields = unknownFields
        )
      }

      // Redacting only clears the unknown fields; state, value and label are kept.
      override fun redact(value: AppFeature): AppFeature = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
