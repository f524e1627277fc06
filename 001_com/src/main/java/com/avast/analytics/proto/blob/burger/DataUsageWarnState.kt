/*
 * Maps four warning thresholds to the protobuf numbers 1 to 4, and its ADAPTER reads and writes
 * them through fromValue.
 */
package com.avast.analytics.proto.blob.burger

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class DataUsageWarnState(
  override val `value`: Int,
) : WireEnum {
  NEVER(1),
  LEVEL_90(2),
  LEVEL_80(3),
  LEVEL_70(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DataUsageWarnState> = object : EnumAdapter<DataUsageWarnState>(
      DataUsageWarnState::class,
      Syntax.PROTO_2,
      null
    ) {
      public override fun fromValue(`value`: Int): DataUsageWarnState? = DataUsageWarnState.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): DataUsageWarnState? = when (value) {
      1 -> NEVER
      2 -> LEVEL_90
      3 -> LEVEL_80
      4 -> LEVEL_70
      else -> null
    }
  }
}
