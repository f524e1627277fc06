/*
 * Moshi write-only adapter that writes UserRole as "Analyst" or "User"; any attempt to read one
 * throws UnsupportedOperationException.
 */
package com.garvimex.sdk.support.remote

import app.model.UserRole
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class ZaltaRoStateChangeInitiatorJsonAdapter {

    @FromJson
    fun fromJson(map: Map<String, Any>): UserRole {
        throw UnsupportedOperationException()
    }

    @ToJson
    fun toJson(initiator: UserRole): String {
        return when(initiator) {
            UserRole.ANALYST -> "Analyst"
            UserRole.USER -> "User"
        }
    }
}
