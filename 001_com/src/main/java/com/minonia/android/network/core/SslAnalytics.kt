/*
 * This injected singleton holds a Context, Log and AnalyticsService, and CloudSdkNetworkSession
 * passes it on to CloudNetworkSession.
 */
package com.minonia.android.network.core

import android.content.Context
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SslAnalytics @Inject constructor(
    val context: Context,
    val log: Log,
    val analyticsService: AnalyticsService
) {
    companion object
}
