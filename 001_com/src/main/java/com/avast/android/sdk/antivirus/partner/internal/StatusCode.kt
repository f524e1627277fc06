/*
 * Defines the status codes carried in Wire protobuf messages, with a hand-written adapter that
 * maps wire integers back to enum constants.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.reflect.KClass

enum class StatusCode(override val value: Int) : WireEnum {
    STATUS_SUCCESS(0),
    STATUS_INVALID_ARGUMENT(22),
    STATUS_TIMED_OUT(138),
    STATUS_INVALID_QUICK_HASH(114),
    STATUS_UNAVAILABLE_TRY_AGAIN(11);

    internal class StatusCodeAdapter(type: KClass<StatusCode>, syntax: Syntax, identity: StatusCode?) :
        EnumAdapter<StatusCode>(type, syntax, identity) {
        /**
         * Any integer not listed yields null instead of a constant.
         */
        override fun fromValue(value: Int): StatusCode? = when (value) {
            138 -> StatusCode.STATUS_TIMED_OUT
            22 -> StatusCode.STATUS_INVALID_ARGUMENT
            11 -> StatusCode.STATUS_UNAVAILABLE_TRY_AGAIN
            0 -> StatusCode.STATUS_SUCCESS
            114 -> StatusCode.STATUS_INVALID_QUICK_HASH
            else -> null
        }
    }

    companion object {
        /**
         * Shared adapter instance using proto2 syntax, with STATUS_SUCCESS as its identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<StatusCode> = StatusCodeAdapter(StatusCode::class, Syntax.PROTO_2, STATUS_SUCCESS)
    }
}
