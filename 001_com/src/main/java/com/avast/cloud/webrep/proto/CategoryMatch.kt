/*
 * Pairs an optional match type with an optional category as a proto2 Wire message and supplies its
 * binary codec. Either field may be null, meaning absent: encoding skips null fields, and decoding
 * leaves any unseen tag null. Builder, newBuilder and copy move both fields and the unknown-field
 * bytes between instances. The decoder turns enum integers it cannot map into unknown fields, so
 * those values are kept and written back on re-encode.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

class CategoryMatch(
  @field:WireField(
    tag = 1,
    adapter = "com.avast.cloud.webrep.proto.CategoryMatchType#ADAPTER"
  )
  val type: CategoryMatchType? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.avast.cloud.webrep.proto.Category#ADAPTER"
  )
  val category: Category? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CategoryMatch, CategoryMatch.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.type = type
    builder.category = category
    builder.addUnknownFields(unknownFields)
    return builder
  }

  fun copy(
    type: CategoryMatchType? = this.type,
    category: Category? = this.category,
    unknownFields: ByteString = this.unknownFields
  ): CategoryMatch = CategoryMatch(type, category, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CategoryMatch) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (category != other.category) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null field contributes 0. Example: unknown hash h, type hash t and category hash c give
      // (h*37+t)*37+c.
      result = result * 37 + (type?.hashCode() ?: 0)
      result = result * 37 + (category?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are listed, so a match with neither field prints as CategoryMatch{}.
    if (type != null) result += """type=$type"""
    if (category != null) result += """category=$category"""
    return result.joinToString(prefix = "CategoryMatch{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<CategoryMatch, Builder>() {
    @JvmField
    var type: CategoryMatchType? = null

    @JvmField
    var category: Category? = null

    fun type(type: CategoryMatchType?): Builder {
      this.type = type
      return this
    }

    fun category(category: Category?): Builder {
      this.category = category
      return this
    }

    override fun build(): CategoryMatch = CategoryMatch(
      type = type,
      category = category,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CategoryMatch> = object : ProtoAdapter<CategoryMatch>(
      FieldEncoding.LENGTH_DELIMITED, 
      CategoryMatch::class, 
      "type.googleapis.com/com.avast.cloud.webrep.proto.CategoryMatch",
      PROTO_2, 
      null
    ) {
      override fun encodedSize(value: CategoryMatch): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag gives 0 for a null value, which matches encode writing nothing for
        // null.
        size += CategoryMatchType.ADAPTER.encodedSizeWithTag(1, value.type)
        size += Category.ADAPTER.encodedSizeWithTag(2, value.category)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CategoryMatch) {
        CategoryMatchType.ADAPTER.encodeWithTag(writer, 1, value.type)
        Category.ADAPTER.encodeWithTag(writer, 2, value.category)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CategoryMatch {
        var type: CategoryMatchType? = null
        var category: Category? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> try {
              type = CategoryMatchType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An integer with no CategoryMatchType constant, such as 5, leaves type null but is
              // kept as a tag-1 varint in unknownFields, so re-encoding writes it back.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              // If tag 2 appears more than once, the last value decoded wins. An unmapped integer
              // is kept the same way as for tag 1.
              category = Category.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return CategoryMatch(
          type = type,
          category = category,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the unknown fields are cleared; type and category are kept as they are.
      override fun redact(value: CategoryMatch): CategoryMatch = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Neither the constructor nor the decoder applies this default, so an absent type stays null
     * and callers that want DOMAIN must use this constant.
     */
    @JvmField
    val DEFAULT_TYPE: CategoryMatchType = CategoryMatchType.DOMAIN
  }
}
