package com.minonia.mobilecomponents.android.storage.util

import android.os.Environment

/**
 * Checks ```Environment.isExternalStorageLegacy``` and memoizes results
 */
internal object MediaStoreUtils {

    internal val externalVolumeLazy = lazy {
        "external"
    }
    internal val internalVolumeLazy = lazy {
        "internal"
    }

    /**
     * Evaluated once per process; a later change in legacy status is not seen.
     */
    val isExternalStorageScoped by lazy {
        Environment.isExternalStorageLegacy().not()
    }

    /** The same answer for the callers that ask for it as a function. */
    @JvmName("externalStorageScoped")
    fun isExternalStorageScoped(): Boolean = isExternalStorageScoped
}
