/*
 * Forwards analytics events to the wrapped trackers only when required consent is present.
 */
package com.garvimex.android.analytics

import com.garvimex.android.analytics.intercom.IntercomNativeTracker
import com.garvimex.android.analytics.model.Analytic

class CompositeEventsTracker(
    private val consentHelper: ConsentMissingHelper,
    private val intercomTracker: IntercomNativeTracker,
    vararg eventsTracker: EventsTracker,
) : EventsTracker {
    private val trackers = eventsTracker.asList()

    /**
     * Events are dropped silently when no legal key is stored (null) or when the checker reports
     * consent missing for that key. Otherwise every tracker in the vararg list receives the event,
     * in constructor order.
     */
    override fun track(analytic: Analytic?) {
        consentHelper.run {
            consentGateway.legalKey?.let {
                if (!consentChecker.isConsentMissing(it)) {
                    trackers.forEach { tracker -> tracker.track(analytic) }
                }
            }
        }
    }

    /**
     * Applies the same consent gate, but routes only to the Intercom tracker, which is not in
     * trackers.
     */
    override fun trackIntercomEvent(analytic: Analytic?) {
        consentHelper.run {
            consentGateway.legalKey?.let {
                if (!consentChecker.isConsentMissing(it)) {
                    intercomTracker.trackIntercomEvent(analytic)
                }
            }
        }
    }
}
