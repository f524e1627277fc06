/*
 * Lists the five Platform constants with wire numbers 1 to 5. It maps numbers back to constants,
 * and ADAPTER delegates its lookups to fromValue.
 */
package com.avast.analytics.sender.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class Platform(
    override val value: Int
) : WireEnum {
    WINDOWS(1),

    OSX(2),

    IOS(3),

    LINUX(4),

    ANDROID(5),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Platform> = object : EnumAdapter<Platform>(
            Platform::class,
            Syntax.PROTO_2,
            null
        ) {
            override fun fromValue(value: Int): Platform? = Platform.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): Platform? = when (value) {
            1 -> WINDOWS
            2 -> OSX
            3 -> IOS
            4 -> LINUX
            5 -> ANDROID
            else -> null
        }
    }
}
