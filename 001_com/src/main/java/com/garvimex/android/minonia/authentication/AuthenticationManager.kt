/*
 * Pairs a gateway with a JS module manager and one reusable event payload, and on creation sets
 * itself as the gateway's manager.
 */
package com.garvimex.android.minonia.authentication

import com.garvimex.android.minonia.authentication.gateway.AuthenticationGatewayImpl
import com.garvimex.android.util.JSModuleMangerImpl
import org.json.JSONObject

class AuthenticationManager(
    val gateway: AuthenticationGatewayImpl,
    val jsModuleManager: JSModuleMangerImpl
) {
    val eventPayload: JSONObject = JSONObject()

    init {
        gateway.authenticationManager = this
    }
}
