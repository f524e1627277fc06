package com.minonia.android.analytics

/**
 * Tags analytics events by name; the cloud SDK binds the no-op NopSipAnalytics.
 */
interface SipAnalytics {
    fun tagEvent(eventName: String)
}
