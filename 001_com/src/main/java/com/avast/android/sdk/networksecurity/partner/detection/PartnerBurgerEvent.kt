/*
 * A Burger template event that only forwards its builder, plus a three-part VERSION array.
 */
package com.avast.android.sdk.networksecurity.partner.detection

import com.avast.android.burger.event.TemplateBurgerEvent

class PartnerBurgerEvent(builder: TemplateBurgerEvent.Builder) : TemplateBurgerEvent(builder) {

    companion object {
        val VERSION = intArrayOf(89, 1, 1)
    }
}
