/*
 * Names the nine category codes a CategoryMatch can carry, each bound to the integer used on the
 * wire.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class Category(override val value: Int) : WireEnum {
  PORNOGRAPHY(1),
  BANKING(2),
  SHOPPING(3),
  SOCIAL(4),
  VIOLENCE(5),
  GAMBLING(6),
  DRUGS(7),
  ILLEGAL(8),
  DATING(9);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Category> = object : EnumAdapter<Category>(Category::class, PROTO_2,
        null) {
      // When fromValue returns null, decode throws EnumConstantNotFoundException, which
      // CategoryMatch's decoder catches.
      override fun fromValue(value: Int): Category? = Category.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): Category? = when (value) {
      1 -> Category.PORNOGRAPHY
      2 -> Category.BANKING
      3 -> Category.SHOPPING
      4 -> Category.SOCIAL
      5 -> Category.VIOLENCE
      6 -> Category.GAMBLING
      7 -> Category.DRUGS
      8 -> Category.ILLEGAL
      9 -> Category.DATING
      else -> null
    }
  }
}
