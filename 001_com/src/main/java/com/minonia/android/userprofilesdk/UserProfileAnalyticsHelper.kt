/*
 * Injectable holder of an AnalyticsService that also takes on AnalyticsEventConstants.
 */
package com.minonia.android.userprofilesdk

import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import javax.inject.Inject

class UserProfileAnalyticsHelper @Inject constructor(val analyticsService: AnalyticsService): AnalyticsEventConstants
