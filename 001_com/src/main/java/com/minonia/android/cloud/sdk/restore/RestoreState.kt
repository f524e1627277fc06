package com.minonia.android.cloud.sdk.restore

import com.minonia.android.cloud.sdk.dataclasses.Utils

/**
 * Represents the restore state of the given data classes. It is passed on all the
 * notifications coming from [RestoreObserver].
 */
class RestoreState constructor(dataClasses: List<Long>) {

    /**
     * Filled with a copy of the constructor list, so later changes to the caller's list don't show
     * up here.
     */
    var dataClasses = arrayListOf<Long>()

    var transferState = "UNKNOWN"
    init {
        this.dataClasses.addAll(dataClasses)
    }

    /**
     * Returns String generated from dataClasses and transferState
     */
    override fun toString(): String {
        return "RestoreState[dataClasses: ${Utils.toTypeNames(ArrayList<Number>(dataClasses))}, transferState: $transferState]"
    }
}
