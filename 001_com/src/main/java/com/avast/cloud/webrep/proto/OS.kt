/*
 * Lists the operating systems a client can report, each tied to a fixed protobuf number, and maps
 * numbers back to constants for decoding.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class OS(
        override val value: kotlin.Int
) : WireEnum {
    WIN(1),

    MAC(2),

    LINUX(3),

    ANDROID(4),

    IOS(5);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OS> = object : EnumAdapter<OS>(
                OS::class,
                Syntax.PROTO_2,
                null
        ) {
            override fun fromValue(value: kotlin.Int): OS? = OS.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: kotlin.Int): OS? = when (value) {
            1 -> WIN
            2 -> MAC
            3 -> LINUX
            4 -> ANDROID
            5 -> IOS
            else -> null
        }
    }
}
