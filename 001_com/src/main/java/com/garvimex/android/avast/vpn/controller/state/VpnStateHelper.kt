/*
 * Turns a VPN state and its optional extra into a readable multi-line string. One shared instance
 * is reached through the companion object, because the constructor is private.
 */
package com.garvimex.android.avast.vpn.controller.state

import com.avast.android.sdk.secureline.model.VpnState
import com.avast.android.sdk.secureline.model.VpnStateExtra

class VpnStateHelper {
    companion object {
        val instance = VpnStateHelper()
    }

    private constructor()

    /**
     * The first line is always the state name. An extra adds a detail line chosen by its type
     * ordinal, and ordinals outside 0 to 4 add nothing.
     */
    fun describe(vpnState: VpnState, vpnStateExtra: VpnStateExtra?): String = StringBuilder().apply {
        append(vpnState.name)
        vpnStateExtra?.let {
            // Extra type ordinal: 0 connected, 1 stopping, 2 stopping connection, 3 stopping error, 4 destroyed
            when (it.type.ordinal) {
                // Each cast assumes the extra's class matches its type ordinal, and a mismatch
                // throws ClassCastException.
                0 -> {
                    val connectedExtra = it as VpnStateExtra.ConnectedExtra
                    append("\n - ${connectedExtra.locationName}")
                }
                1 -> {
                    val stoppingExtra = it as VpnStateExtra.StoppingExtra
                    append("\n - ${stoppingExtra.reason.name}")
                }
                // Here the extra must be both a StoppingErrorExtra and a StoppingExtra. The output
                // reads "<state>\n  - <reason> - <errorName>(<code>)".
                3 -> {
                    val stoppingErrorExtra = it as VpnStateExtra.StoppingErrorExtra
                    val stoppingExtra = it as VpnStateExtra.StoppingExtra
                    val errorCode = stoppingErrorExtra.errorCode
                    append("\n  - ").append(stoppingExtra.reason.name)
                    append(" - ").append(errorCode.name + "(" + errorCode.code + ")")
                }
                // This branch has the same layout as ordinal 3, but it uses the connection code
                // instead of the error code.
                2 -> {
                    val stoppingErrorExtra = it as VpnStateExtra.StoppingConnectionExtra
                    val stoppingExtra = it as VpnStateExtra.StoppingExtra
                    val connectionErrorCode = stoppingErrorExtra.connectionCode
                    append("\n  - ").append(stoppingExtra.reason.name)
                    append(" - ").append(connectionErrorCode.name + "(" + connectionErrorCode.code + ")")
                }
                // Recurses on the state and cause held in the extra, so each nested destroyed
                // cause adds its own lines beneath.
                4 -> {
                    val destroyedExtra = it as VpnStateExtra.DestroyedExtra
                    append("\n - ")
                    append(describe(destroyedExtra.state, destroyedExtra.cause))
                }
            }
        }
    }.toString()
}
