/*
 * Maps the proto2 enum numbers 1 and 2 to ON and OFF. The adapter converts through fromValue,
 * which returns null for any other number.
 */
package com.avast.analytics.proto.blob.burger

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class AppFeatureState(
  override val value: Int
) : WireEnum {
  ON(1),
  OFF(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AppFeatureState> = object : EnumAdapter<AppFeatureState>(
      AppFeatureState::class, 
      Syntax.PROTO_2, 
      null
    ) {
      // A null result makes the adapter's decode throw EnumConstantNotFoundException, which
      // AppFeature's decoder catches.
      override fun fromValue(value: Int): AppFeatureState? = AppFeatureState.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): AppFeatureState? = when (value) {
      1 -> ON
      2 -> OFF
      else -> null
    }
  }
}
