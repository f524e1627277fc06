/*
 * Sends each Analytic to Mixpanel as an event with its props converted to a JSONObject, or an
 * empty one when props is null; with no API instance, nothing is sent.
 */
package com.garvimex.android.analytics.mixpanel

import com.garvimex.android.analytics.EventsTracker
import com.garvimex.android.analytics.mixpanel.gateway.MixpanelGatewayImpl
import com.garvimex.android.analytics.model.Analytic
import org.json.JSONObject

class MixpanelNativeTracker(
    val mixpanelGateway: MixpanelGatewayImpl
) : EventsTracker {

    override fun track(analytic: Analytic) {
        val eventId = analytic.name
        val properties = analytic.props ?: HashMap()
        val jsonProperties = JSONObject(properties)
        mixpanelGateway.mixpanelApi?.let {
            synchronized(it) {
                it.track(eventId, jsonProperties)
            }
        }
    }

    /**
     * Intercom events are ignored by this tracker.
     */
    override fun trackIntercomEvent(analytic: Analytic) {}
}
