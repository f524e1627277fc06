/*
 * Sends events to Intercom only through trackIntercomEvent, while track does nothing.
 */
package com.garvimex.android.analytics.intercom

import com.garvimex.android.analytics.EventsTracker
import com.garvimex.android.analytics.intercom.gateway.IntercomLogger
import com.garvimex.android.analytics.model.Analytic

class IntercomNativeTracker(
    private val intercomLogger: IntercomLogger
) : EventsTracker {
    override fun track(analytic: Analytic?) {
        // no code, see trackIntercomEvent
    }

    override fun trackIntercomEvent(analytic: Analytic?) {
        analytic?.toString()
        // A null analytic is still passed on, arriving as a null name and null metadata.
        intercomLogger.logEvent(
            name = analytic?.name,
            metadata = analytic?.props
        )
    }
}
