/*
 * Tracks the data classes of a restore and its mutable transfer state, which starts as "UNKNOWN".
 */
package com.minonia.mobilecomponents.android.restore

import com.minonia.android.cloud.sdk.dataclasses.Utils
import javax.inject.Inject

internal class RestoreState @Inject constructor(dataClasses: List<Long>) {
    /**
     * The constructor list is copied into a new list, so later edits to the caller's list leave
     * this one unchanged.
     */
    val dataClasses = ArrayList<Long>().apply { addAll(dataClasses) }
    var transferState: String = "UNKNOWN"
    override fun toString() =
        "RestoreState[dataClasses: ${Utils.dataClassesToString(dataClasses)}, transferState: $transferState]"
}
