package com.minonia.android.analytics.api

import kotlin.annotation.AnnotationRetention

/**
 * Contract for events, user properties, screens and batches. Attribute maps are keyed by Int ids
 * rather than by names.
 */
interface AnalyticsService {
    /**
     * Sends a single event, identified by its name, with its attributes.
     */
    fun trackEvent(eventName: String, attributes: Map<String, String>)

    /**
     * Sends a single event, identified by its resource id, with its attributes.
     */
    fun trackEvent(eventId: Int, attributes: Map<String, String>)

    /**
     * Class method responsible for sending attributes
     */
    fun setUserProperty(key: String, value: String?)

    /**
     * Class method responsible for sending screen view events
     */
    fun trackScreen(screen: String)

    /**
     * Resumes the analytics session.
     */
    fun resume()

    /**
     * Class method responsible for sending list of events
     */
    fun trackBatch(batch: List<String?>)

    /**
     * Builds the attributes of an error event from its code, title and message.
     */
    fun queryAttributes(type: Int, folderId: String?, folderItemId: String?): Map<String, String>

    /**
     * Sends the event with the given resource id, with its attributes as dimensions.
     */
    fun updateDimensions(count: Int, attributeMap: Map<String, String>)

    /**
     * Builds an attributes map for the given key and values.
     */
    fun buildAttributes(key: Int, name: String, value: String): Map<Int, String>

    /**
     * Source retention drops this annotation at compile time, so it is not visible at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Profiles

    @Retention(AnnotationRetention.SOURCE)
    annotation class Dimensions
}
