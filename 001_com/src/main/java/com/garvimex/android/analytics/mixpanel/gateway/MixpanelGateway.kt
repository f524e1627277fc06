package com.garvimex.android.analytics.mixpanel.gateway

import com.mixpanel.android.mpmetrics.MixpanelAPI

/**
 * The Mixpanel instance, null when none could be had, and flushing its queue.
 */
interface MixpanelGateway {
    val mixpanelApi: MixpanelAPI?

    fun flush()
}
