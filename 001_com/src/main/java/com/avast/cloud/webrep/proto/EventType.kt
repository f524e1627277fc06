/*
 * Defines the proto2 EventType enum, numbered 0 to 9 with no gaps, together with a Wire ADAPTER
 * that maps wire numbers to constants through fromValue.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class EventType(
  public override val `value`: Int
) : WireEnum {
  CLICK(0),
  FRESHOPEN(1),
  REOPEN(2),
  TABFOCUS(3),
  SERVER_REDIRECT(4),
  AJAX(5),
  TABCLOSE(6),
  WINDOWCLOSE(7),
  SERP(8),
  WEBSHIELD(9);

  public companion object {
    /**
     * CLICK (0) is passed as the identity value.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<EventType> = object : EnumAdapter<EventType>(
      EventType::class,
      Syntax.PROTO_2,
      CLICK
    ) {
      public override fun fromValue(`value`: Int): EventType? = EventType.fromValue(value)
    }

    /**
     * Any number outside 0 to 9, including a negative one, gives null and is not matched to any
     * constant.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): EventType? = when (value) {
      0 -> CLICK
      1 -> FRESHOPEN
      2 -> REOPEN
      3 -> TABFOCUS
      4 -> SERVER_REDIRECT
      5 -> AJAX
      6 -> TABCLOSE
      7 -> WINDOWCLOSE
      8 -> SERP
      9 -> WEBSHIELD
      else -> null
    }
  }
}
