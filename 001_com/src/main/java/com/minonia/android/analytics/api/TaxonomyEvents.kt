package com.minonia.android.analytics.api

/**
 * Analytics taxonomy events that are common to the platform.
 */
object TaxonomyEvents {
    /**
     * Analytics event name
     */
    val highlightNotificationRes: Int = R.string.event_notification_highlight

    /**
     * Analytics event name
     */
    val flashbackNotificationRes: Int = R.string.event_notification_flashback
}
