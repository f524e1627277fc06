/*
 * Defines the match-type enum for CategoryMatch, whose only constant DOMAIN has wire value 0,
 * along with its adapter.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class CategoryMatchType(override val value: Int) : WireEnum {
  DOMAIN(0);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CategoryMatchType> = object : EnumAdapter<CategoryMatchType>(
      CategoryMatchType::class, 
      PROTO_2, 
      DOMAIN
    ) {
      override fun fromValue(value: Int): CategoryMatchType? = CategoryMatchType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): CategoryMatchType? = when (value) {
      // Only 0 maps; any other integer returns null, which the adapter reports as an unknown
      // constant.
      0 -> DOMAIN
      else -> null
    }
  }
}
