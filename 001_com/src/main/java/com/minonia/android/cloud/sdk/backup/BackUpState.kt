/*
 * Mutable holder of data class ids and a state label that starts as UNKNOWN.
 */
package com.minonia.android.cloud.sdk.backup

class BackUpState {
    var dataClasses = ArrayList<Long>()
    var state: String = "UNKNOWN"

    override fun toString(): String = "BackUpState[dataClasses: $dataClasses, state: $state]"
}
