package com.minonia.mobilecomponents.android.messageminder.rcs

import android.content.ContentResolver
import android.content.ContentValues
import com.minonia.android.util.Log
import com.minonia.mockable.android.net.UriUtils
import javax.inject.Inject

/**
 * Provides helpers for handling RCS message operations.
 */
class RcsMessageHelper @Inject constructor(
    private val rcsFeatureVerifier: RcsFeatureVerifier,
    val log: Log,
    val contentResolver: ContentResolver,
    private val uriUtils: UriUtils,
) {

    /**
     * Applies hidden and secret_mode attributes if RCS is enabled on the device.
     */
    fun applyHiddenSecretMode(values: ContentValues) {
        // When RCS is disabled, values is left unchanged and neither column is written.
        if (rcsFeatureVerifier.isRcsFeatureEnabled()) {
            // Both columns are set to 1 together, replacing any value already stored under these
            // keys.
            values.put("hidden", 1)
            values.put("secret_mode", 1)
            log.d(TAG, "Adding hidden and secret_mode")
        }
    }

    companion object {
        private const val TAG = "RcsMessageHelper"
    }
}
