package com.minonia.android.analytics.api

/**
 * Analytics taxonomy values that are common to the platform.
 */
object TaxonomyValues {
    /**
     * Default value, set if an incorrect value is passed (null or [String.isEmpty])
     */
    val errorValueRes: Int = R.string.value_error
}
