/*
 * Maps the proto2 CompressionMethod enum between its wire integers and its constants, and the
 * adapter uses NONE as its default.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class CompressionMethod(
  override val `value`: Int,
) : WireEnum {
  NONE(0),
  HUFFMAN(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CompressionMethod> = object : EnumAdapter<CompressionMethod>(
      CompressionMethod::class, 
      PROTO_2, 
      CompressionMethod.NONE
    ) {
      override fun fromValue(`value`: Int): CompressionMethod? = CompressionMethod.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): CompressionMethod? = when (value) {
      0 -> NONE
      1 -> HUFFMAN
      else -> null
    }
  }
}
