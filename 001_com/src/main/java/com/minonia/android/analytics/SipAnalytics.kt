package com.minonia.android.analytics

/**
 * Tags analytics events by name.
 */
interface SipAnalytics {
    fun tagEvent(event: String)
}
