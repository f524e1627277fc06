/*
 * Gives each browser kind a fixed proto2 enum number from 0 to 21, which BrowserExtInfo writes as
 * a varint under tag 3. Numbers outside this range decode to no constant, and the caller keeps
 * them as unknown fields.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class BrowserType(
  override val value: Int
) : WireEnum {
  CHROME(0),
  FIREFOX(1),
  IE(2),
  OPERA(3),
  SAFAR(4),
  PRODUCTS(5),
  VIDEO(6),
  STOCK(7),
  STOCK_JB(8),
  DOLPHIN_MINI(9),
  DOLPHIN(10),
  SILK(11),
  BOAT_MINI(12),
  BOAT(13),
  CHROME_M(14),
  MS_EDGE(15),
  SAFEZONE(16),
  DOLPHIN_TUNNY(17),
  OPERA_MINI(18),
  UC_BROWSER(19),
  SBROWSER(20),
  AVG_SECURE_SEARCH(21);

  companion object {
    /**
     * CHROME is given as the identity value, the constant that number 0 stands for.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<BrowserType> = object : EnumAdapter<BrowserType>(
      BrowserType::class,
      Syntax.PROTO_2,
      BrowserType.CHROME
    ) {
      override fun fromValue(value: Int): BrowserType? = BrowserType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): BrowserType? = when (value) {
      0 -> CHROME
      1 -> FIREFOX
      2 -> IE
      3 -> OPERA
      4 -> SAFAR
      5 -> PRODUCTS
      6 -> VIDEO
      7 -> STOCK
      8 -> STOCK_JB
      9 -> DOLPHIN_MINI
      10 -> DOLPHIN
      11 -> SILK
      12 -> BOAT_MINI
      13 -> BOAT
      14 -> CHROME_M
      15 -> MS_EDGE
      16 -> SAFEZONE
      17 -> DOLPHIN_TUNNY
      18 -> OPERA_MINI
      19 -> UC_BROWSER
      20 -> SBROWSER
      21 -> AVG_SECURE_SEARCH
      else -> null
    }
  }
}
