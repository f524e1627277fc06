/*
 * Injectable singleton that implements the analytics service contract while recording nothing.
 * Every body is empty or returns a fixed value, so no init call is needed first. Members without
 * override are extra logging entry points that are not part of the interface.
 */
package com.minonia.android.cloud.sdk.nop

import android.app.Application

import com.minonia.android.analytics.api.AnalyticsService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopAnalyticsService @Inject constructor(): AnalyticsService {

    val sessionId: String
        get() = ""

    fun logEvent(type: Int, title: String?, message: String?) {

    }

    fun setAttributeValue(type: Int, value: String) {

    }

    fun init(application: Application?) {

    }

    /**
     * Returns null rather than an empty map, so callers must handle a missing report.
     */
    fun buildReport(title: String, message: String, type: Int): MutableMap<String, String>? {
        return null
    }

    fun logActionWithValue(attribute: String, value: Long, action: String) {

    }

    fun setSessionType(type: Int) {

    }

    fun logAttributes(type: Int, attributeMap: MutableMap<String, String>) {

    }

    fun setOptIn(enabled: Boolean?) {

    }

    fun setTags(tags: List<String?>?) {

    }

    fun logEventWithAttributes(eventName: String, attributes: MutableMap<String, String>?) {

    }

    fun setTracking(enabled: Boolean?) {

    }

    fun setAttribute(attribute: String, value: String) {

    }

    fun setLocale(lcid: String) {

    }

    override fun trackEvent(eventName: String, attributes: Map<String, String>) {

    }

    override fun trackEvent(eventId: Int, attributes: Map<String, String>) {

    }

    override fun setUserProperty(key: String, value: String?) {

    }

    override fun trackScreen(screen: String) {

    }

    override fun resume() {

    }

    override fun trackBatch(batch: List<String?>) {

    }

    /**
     * Query and build calls return empty maps, never null, so callers can iterate the result
     * directly.
     */
    override fun queryAttributes(type: Int, folderId: String?, folderItemId: String?): Map<String, String> = emptyMap()

    override fun updateDimensions(count: Int, attributeMap: Map<String, String>) {

    }

    override fun buildAttributes(key: Int, name: String, value: String): Map<Int, String> = emptyMap()

}
