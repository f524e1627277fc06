/*
 * Declares an injectable singleton analytics capability that holds the AnalyticsService bound
 * under the "amplitude" name, an AnalyticsValueCleaner, app resources and a logger; the class body
 * defines no methods, only a TAG constant.
 */
package com.minonia.android.notification.analytics.capabilities

import android.content.res.Resources
import com.minonia.android.analytics.api.AnalyticsCapability
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.AnalyticsValueCleaner
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class AnalyticsNotificationCapability @Inject constructor(
    @Named("amplitude") val analyticsService: AnalyticsService,
    val cleaner: AnalyticsValueCleaner,
    val resources: Resources,
    val log: Log) : AnalyticsCapability {

    companion object {
        const val TAG = "AnalyticsNotificationCapability"
    }

}
