/*
 * Defines the proto2 ExtensionType enum, numbered 1 to 6 with no constant for 0, together with a
 * Wire ADAPTER that maps wire numbers to constants through fromValue.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class ExtensionType(
  public override val `value`: Int
) : WireEnum {
  AOS(1),
  SP(2),
  AOSP(3),
  ABOS(4),
  SPAP(5),
  AOS_SZ(6);

  public companion object {
    /**
     * No constant has value 0, and the identity argument is null.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ExtensionType> = object : EnumAdapter<ExtensionType>(
      ExtensionType::class,
      Syntax.PROTO_2,
      null
    ) {
      public override fun fromValue(`value`: Int): ExtensionType? = ExtensionType.fromValue(value)
    }

    /**
     * 0, negative numbers and anything above 6 return null.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): ExtensionType? = when (value) {
      1 -> AOS
      2 -> SP
      3 -> AOSP
      4 -> ABOS
      5 -> SPAP
      6 -> AOS_SZ
      else -> null
    }
  }
}
