/*
 * Sends background-processing events to two analytics sinks, each gated by its own feature flag,
 * and reports how long a background task ran as a coarse minutes bucket.
 * tagBackgroundUploadTaskExecuted copies the caller's attributes, adds a "Time" attribute computed
 * from lastExecutionStart, and routes the result through tagBackgroundEvent. lastExecutionStart is
 * shared mutable state: the backup worker writes it when a session starts, and this class resets
 * it to 0 after every report, whether or not an event was sent.
 */
package com.minonia.mobilecomponents.android.backgroundanalytics

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.analytics.SipAnalytics
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.util.Log
import com.minonia.mockable.java.lang.SystemUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackgroundUploadAnalytics @Inject constructor(
    private val resources: Resources,
    private val log: Log,
    private val analyticsService: AnalyticsService,
    private val sipAnalytics: SipAnalytics,
    private val featureManager: FeatureManager,
    private val syncUtils: SyncUtils,
    private val systemUtils: SystemUtils
) {
    /**
     * Epoch milliseconds of the current session's start. While it is 0, the elapsed time equals
     * the whole clock value, which falls into the "Above 20 Minutes" bucket.
     */
    var lastExecutionStart: Long = 0
    companion object {
        val TAG: String = BackgroundUploadAnalytics::class.java.simpleName
    }

    /**
     * The two flags are checked independently, so one event can reach both sinks, either one, or
     * neither. SIP receives only the event name, without the attributes.
     */
    fun tagBackgroundEvent(eventNameResId: Int, attributes: LinkedHashMap<String, String>) {
        val eventName = resources.getString(eventNameResId)
        log.d(TAG, "tagBackgroundEvent EventName: $eventName, attributes: $attributes")
        if (featureManager.isEnabled("backgroundAnalyticsEnabled")) {
            analyticsService.trackEvent(eventName, attributes)
        } else {
            log.d(TAG, "tagBackgroundEvent Not tagged since localytics feature flag off")
        }
        if (featureManager.isEnabled("backgroundAnalyticsSipEnabled")) {
            sipAnalytics.tagEvent(eventName)
            log.d(TAG, "tagBackgroundEvent logged since SIP feature flag on")
        } else {
            log.d(TAG, "tagBackgroundEvent Not logged since SIP feature flag off")
        }
    }

    fun tagBackgroundUploadTaskExecuted(attributes: HashMap<String, String>) {
        log.d(TAG, "tagBackgroundUploadTaskExecuted attributes: $attributes")
        // When no backup has started, nothing is tagged, but the reset at the end still runs.
        if (syncUtils.backupStarted) {
            // Calculate the execution time of the background task and map it to a minutes group
            val linkedHashedMap = linkedMapOf<String, String>()
            // The attributes are copied because tagBackgroundEvent needs a LinkedHashMap, and the
            // copy adds "Time" without changing the caller's map.
            linkedHashedMap.putAll(attributes)
            val currentTime = systemUtils.currentTimeMillis() - lastExecutionStart
            val currentTimeInMinutes = TimeUnit.MINUTES.convert(
                currentTime,
                TimeUnit.MILLISECONDS
            )
            log.d(TAG, "mapExecutionTimeToMinutesGroup timeInMinutes: $currentTimeInMinutes")
            // The conversion truncates. For example, 1 min 59 s becomes 1, giving "Below 5
            // Minutes", and 7 min becomes group 10, giving "Below 10 Minutes".
            val group = when (currentTimeInMinutes) {
                in 0..0 -> 1
                in 1..4 -> 5
                in 5..9 -> 10
                in 10..19 -> 20
                else -> 21
            }
            // 21 is the bucket for anything past 20 minutes. For example, 25 minutes falls to
            // else, giving 21 and "Above 20 Minutes".
            val timeMeasure = if (group < 21) {
                "Below $group Minutes"
            } else {
                "Above 20 Minutes"
            }
            linkedHashedMap.put("Time", timeMeasure)
            tagBackgroundEvent(
                eventNameResId = AnalyticsEventConstants.eventBackgroundProcessingTaskExecuted,
                attributes = linkedHashedMap
            )
        } else {
            log.d(TAG, "tagBackgroundEvent is not tagged due to not schedule sync")
        }
        // The reset keeps the next report from reusing this session's start time.
        lastExecutionStart = 0
    }
}
