/*
 * Satisfies the AnalyticsService contract while doing nothing: every tracking, dimension, user
 * property and resume call returns without effect, and both query methods return a new empty map,
 * so it can be injected as a singleton wherever an AnalyticsService is needed.
 */
package com.minonia.android.analytics.service.nop

import com.minonia.android.analytics.api.AnalyticsService
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Nop analytics service
 */
@Singleton
class NopAnalyticsService @Inject constructor() : AnalyticsService {
    override fun queryAttributes(
            type: Int,
            folderId: String?,
            folderItemId: String?
    ): Map<String, String> {
        return mutableMapOf()
    }

    override fun updateDimensions(count: Int, attributeMap: Map<String, String>) {
    }

    override fun trackBatch(blockedEventList: List<String?>) {
    }

    override fun trackEvent(
            eventName: String,
            attributeMap: Map<String, String>
    ) {
    }

    override fun trackEvent(eventId: Int, attributes: Map<String, String>) {
    }

    /**
     * A new mutable map is made on each call, so entries a caller adds stay in its own copy.
     */
    override fun buildAttributes(key: Int, name: String, value: String): Map<Int, String> {
        return mutableMapOf()
    }

    override fun setUserProperty(attribute: String, value: String?) {
    }

    override fun trackScreen(screenName: String) {
    }

    override fun resume() {

    }

}
