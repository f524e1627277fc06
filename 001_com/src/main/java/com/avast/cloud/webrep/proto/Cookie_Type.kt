/*
 * Lists three cookie kinds by wire number and supplies the EnumAdapter that decodes them, with
 * COMPLETE as the proto2 identity value.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class Cookie_Type(
  override val `value`: Int
) : WireEnum {
  COMPLETE(0),
  FILTER1(1),
  FILTER2(2);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Cookie_Type> = object : EnumAdapter<Cookie_Type>(
      Cookie_Type::class,
      Syntax.PROTO_2,
      COMPLETE) {
      public override fun fromValue(`value`: Int): Cookie_Type? = Cookie_Type.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): Cookie_Type? = when (value) {
      0 -> COMPLETE
      1 -> FILTER1
      2 -> FILTER2
      else -> null
    }
  }
}
