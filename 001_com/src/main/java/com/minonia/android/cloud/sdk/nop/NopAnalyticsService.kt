package com.minonia.android.cloud.sdk.nop

import android.app.Application

import com.minonia.android.analytics.api.AnalyticsService

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Analytics sink that discards every event, attribute and setting it receives.
 */
@Singleton
internal class NopAnalyticsService @Inject constructor(): AnalyticsService {

    /**
     * Always empty, so it cannot tell one session from another.
     */
    override val sessionId: String
        get() = ""

    override fun logEvent(type: Int, title: String?, message: String?) {

    }

    override fun setAttributeValue(type: Int, value: String) {

    }

    override fun init(application: Application?) {

    }

    /**
     * Always null; callers must handle a missing report.
     */
    override fun buildReport(title: String, message: String, type: Int): MutableMap<String, String>? {
        return null
    }

    override fun logActionWithValue(attribute: String, value: Long, action: String) {

    }

    override fun setSessionType(type: Int) {

    }

    override fun logAttributes(type: Int, attributeMap: MutableMap<String, String>) {

    }

    override fun setOptIn(enabled: Boolean?) {

    }

    override fun setTags(tags: List<String?>?) {

    }

    override fun logEventWithAttributes(eventName: String, attributes: MutableMap<String, String>?) {

    }

    override fun setTracking(enabled: Boolean?) {

    }

    override fun setAttribute(attribute: String, value: String) {

    }

    override fun setLocale(lcid: String) {

    }

}
