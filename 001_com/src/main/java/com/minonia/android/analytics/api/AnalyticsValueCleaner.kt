/*
 * Replaces a null or empty analytics value with a default error string, logging a warning each
 * time. The string is read from resources once, when the cleaner is constructed.
 */
package com.minonia.android.analytics.api

import android.content.res.Resources
import com.minonia.android.util.Log
import javax.inject.Inject

class AnalyticsValueCleaner @Inject constructor(
    private val log: Log,
    resources: Resources
) {
    /**
     * Value that will replace an incorrect value (ex : an empty string).
     */
    private val defaultValue: String

    fun cleanValue(value: String?): String? {
        var value = value
        // Both null and "" are replaced, but whitespace-only strings are returned unchanged.
        if (value.isNullOrEmpty()) {
            log.warn(LOG_TAG,  "invalid value passed: $value")
            value = defaultValue
        }
        return value
    }

    companion object {
        const val LOG_TAG: String = "AnalyticsValueCleaner"
    }

    init {
        // The default is resolved once here, so each later cleanValue call needs no resource
        // lookup.
        defaultValue = resources.getString(TaxonomyValues.errorValueRes)
    }
}
