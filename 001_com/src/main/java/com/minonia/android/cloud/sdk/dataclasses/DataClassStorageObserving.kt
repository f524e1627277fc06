package com.minonia.android.cloud.sdk.dataclasses

/**
 * Told the latest item count and size in bytes that a [DataClassStorage] holds.
 */
interface DataClassStorageObserving {
    fun updated(count: Int, size: Long)
}
