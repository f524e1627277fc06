/*
 * Maps the infection source codes 0 to 4 to enum constants for Wire.
 */
package com.avast.cloud.webrep.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class SourceOfInfection(
    override val `value`: Int
) : WireEnum {
    UNKNOWN(0),
    MALWARE(1),
    PHISHING(2),
    IOT_BOTNET(3),
    PE_MALWARE(4),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SourceOfInfection> = object : EnumAdapter<SourceOfInfection>(
            SourceOfInfection::class,
            Syntax.PROTO_2,
            UNKNOWN
        ) {
            // Delegates to fromValue.
            override fun fromValue(`value`: Int): SourceOfInfection? = SourceOfInfection.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): SourceOfInfection? = when (value) {
            0 -> UNKNOWN
            1 -> MALWARE
            2 -> PHISHING
            3 -> IOT_BOTNET
            4 -> PE_MALWARE
            else -> null
        }
    }
}
