/*
 * Injectable singleton that meets the analytics inbox manager contract without doing work:
 * isInProgress is false for any string, and added listeners are neither stored nor called.
 */
package com.minonia.android.cloud.sdk.nop

import com.minonia.android.analytics.api.AnalyticsInboxCountListener
import com.minonia.android.analytics.api.AnalyticsInboxManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopAnalyticsInboxManager @Inject constructor() : AnalyticsInboxManager {

    override fun isInProgress(s: String): Boolean {
        return false
    }

    override fun addInboxCountListener(analyticsInboxCountListener: AnalyticsInboxCountListener) {

    }

}
