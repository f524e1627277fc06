/*
 * Wraps a repeated list of CategoryMatch values as a proto2 Wire message, with its binary codec in
 * ADAPTER. Builder and copy produce changed instances and carry the unknown-field bytes across, so
 * tags this code does not know survive a decode and re-encode. Every element is sized, written,
 * read and redacted through CategoryMatch.ADAPTER.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.checkElementsNotNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.jvm.JvmField
import okio.ByteString

class Categories(
  matches: List<CategoryMatch> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Categories, Categories.Builder>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.CategoryMatch#ADAPTER",
    label = WireField.Label.REPEATED
  )
  /**
   * The caller's list is copied into an immutable one, so later changes to the argument don't
   * reach this message.
   */
  val matches: List<CategoryMatch> = immutableCopyOf("matches", matches)

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.matches = matches
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(matches: List<CategoryMatch> = this.matches, unknownFields: ByteString =
      this.unknownFields): Categories = Categories(matches, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Categories) return false
    if (unknownFields != other.unknownFields) return false
    if (matches != other.matches) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field starts at 0, meaning not yet computed, so a real hash of 0 is
    // recomputed on each call. Example: an unknown-field hash h and a list hash m give h*37+m.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + matches.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no matches prints as Categories{}.
    if (matches.isNotEmpty()) result += """matches=${matches}"""
    return result.joinToString(prefix = "Categories{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<Categories, Builder>() {
    @JvmField
    var matches: List<CategoryMatch> = emptyList()

    fun matches(matches: List<CategoryMatch>): Builder {
      // Null elements are rejected here, but the list itself is stored as given and copied only
      // when build runs.
      checkElementsNotNull(matches)
      this.matches = matches
      return this
    }

    override fun build(): Categories = Categories(
      matches = matches,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Categories> = object : ProtoAdapter<Categories>(
      FieldEncoding.LENGTH_DELIMITED, 
      Categories::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.Categories",
      PROTO_2, 
      null
    ) {
      override fun encodedSize(value: Categories): Int {
        var size = value.unknownFields.size
        // Each element is counted with its tag and length prefix, so an empty list adds 0 bytes.
        size += CategoryMatch.ADAPTER.asRepeated().encodedSizeWithTag(1, value.matches)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Categories) {
        CategoryMatch.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.matches)
        // Unknown fields are written after the known ones, so unrecognised tags read earlier are
        // written back out.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Categories {
        val matches = mutableListOf<CategoryMatch>()
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> return Categories(
              matches = matches,
              unknownFields = reader.endMessageAndGetUnknownFields(token)
            )
            // Every tag-1 occurrence appends one element, which keeps wire order. The -1 case
            // above marks the end of this message.
            1 -> matches += CategoryMatch.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
      }

      // Redacts each element and drops the unknown fields, because their content can't be checked
      // field by field.
      override fun redact(value: Categories): Categories = value.copy(
        matches = value.matches.redactElements(CategoryMatch.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
