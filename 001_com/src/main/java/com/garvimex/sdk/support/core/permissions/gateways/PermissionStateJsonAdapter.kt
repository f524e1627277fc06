package com.garvimex.sdk.support.core.permissions.gateways

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.permission.PermissionState

internal class PermissionStateJsonAdapter {

    @FromJson
    fun fromJson(map: Map<String, Any>): PermissionState {
        // Always throws. Only writing is supported.
        throw UnsupportedOperationException()
    }

    @ToJson
    fun toJson(state: PermissionState): String {
        return when(state) {
            PermissionState.GRANTED -> "Granted"
            PermissionState.DENIED -> "Denied"
            // DENIED_INDEFINITELY also writes "Denied", so the output cannot tell it apart from
            // DENIED.
            PermissionState.DENIED_INDEFINITELY -> "Denied"
        }
    }
}
