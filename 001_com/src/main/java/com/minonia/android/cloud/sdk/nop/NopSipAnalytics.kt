package com.minonia.android.cloud.sdk.nop

import com.minonia.android.analytics.SipAnalytics
import javax.inject.Inject

/**
 * @suppress
 */
class NopSipAnalytics @Inject constructor() : SipAnalytics {
    override fun tagEvent(event: String) {}
}
